package com.dorsanex.tvguide.model.season;

import java.util.ArrayList;

/**
 * TMDB's season details: the episodes of one season.
 */
public class DetailsSeason {
    private ArrayList<Episode> episodes;

    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }
}

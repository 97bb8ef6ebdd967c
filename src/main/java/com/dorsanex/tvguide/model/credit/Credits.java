package com.dorsanex.tvguide.model.credit;

import java.util.ArrayList;

/**
 * TMDB credits of a title: its cast.
 */
public class Credits {
    private ArrayList<Cast> cast;

    public ArrayList<Cast> getCast() {
        return cast;
    }
}

package com.dorsanex.tvguide.model.movie_video;

/**
 * One of a title's TMDB videos: its YouTube key, name and kind ("Trailer", "Teaser", ...).
 */
public class Trailer {
    private String key;
    private String name;
    private String type;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}

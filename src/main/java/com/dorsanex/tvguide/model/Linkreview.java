package com.dorsanex.tvguide.model;

/**
 * A review link of a title (the backend's review/links "data" list): the player plays the first.
 */
public class Linkreview {
    private String url;

    public String getUrl() {
        return url;
    }
}

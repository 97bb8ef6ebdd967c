/*
 * Plain holder for one scheduled entry: a time kept as free text, season and episode numbers, and
 * a Movies reference, all changed only through the setters.
 */
package com.dorsanex.tvguide.model;

public class Calendar {
    private String time;
    /**
     * season and episode start at 0, so an entry whose setters never ran reads the same as an
     * explicit season 0, episode 0.
     */
    private int season;
    private int episode;
    private Movies movies;

    public int getEpisode() {
        return episode;
    }

    public Movies getMovies() {
        return movies;
    }

    public int getSeason() {
        return season;
    }

    public String getTime() {
        return time;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public void setMovies(Movies movies) {
        this.movies = movies;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

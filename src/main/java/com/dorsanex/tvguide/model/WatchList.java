/*
 * A plain holder: reads from the bookmark table fill it through setters, and the grids read it
 * back through getters. Local bookmark rows and Trakt entries share it, told apart by their type
 * fields. It is not Parcelable, so it cannot go into an Intent or a Bundle as it is.
 */
package com.dorsanex.tvguide.model;

/**
 * One row of the bookmark table (database/WatchListTable): a film, a season or an episode kept on
 * the watchlist, or a Trakt watchlist/collection entry shown in the same grids.
 */
public class WatchList {
    /**
     * The id is kept as a String, like Recent's id, so comparing it with the int id of Movies
     * needs a conversion.
     */
    private String movieID;
    private String movieName;
    private String movieThumb;
    private String movieYear;
    private String movieDes;
    private String backdrop;
    /**
     * Season and episode numbers are ints, so a row that never sets them reads 0.
     */
    private int season_number;
    private int episode_number;
    private int type;
    /**
     * Kept apart from type; an entry that never calls setTrakt_type keeps the int default 0.
     */
    private int trakt_type;
    /**
     * Holds only selection state for a grid: it starts false on each new object and is not one of
     * the table's columns.
     */
    private boolean selected;

    public String getMovieID() {
        return movieID;
    }

    public void setMovieID(String movieID) {
        this.movieID = movieID;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getMovieThumb() {
        return movieThumb;
    }

    public void setMovieThumb(String movieThumb) {
        this.movieThumb = movieThumb;
    }

    public String getMovieYear() {
        return movieYear;
    }

    public void setMovieYear(String movieYear) {
        this.movieYear = movieYear;
    }

    public String getMovieDes() {
        return movieDes;
    }

    public void setMovieDes(String movieDes) {
        this.movieDes = movieDes;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public int getSeason_number() {
        return season_number;
    }

    public void setSeason_number(int season_number) {
        this.season_number = season_number;
    }

    public int getEpisode_number() {
        return episode_number;
    }

    public void setEpisode_number(int episode_number) {
        this.episode_number = episode_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTrakt_type() {
        return trakt_type;
    }

    public void setTrakt_type(int trakt_type) {
        this.trakt_type = trakt_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

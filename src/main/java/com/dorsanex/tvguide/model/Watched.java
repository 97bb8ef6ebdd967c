package com.dorsanex.tvguide.model;

/**
 * One row of the watched table (database/WatchedTable): a film, or one episode of a show.
 */
public class Watched {
    private String mFilmId;
    private int seasonNumber;
    private int episodeNumber;

    public void setmFilmId(String mFilmId) {
        this.mFilmId = mFilmId;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }
}

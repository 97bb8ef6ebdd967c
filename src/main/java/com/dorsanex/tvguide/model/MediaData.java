/*
 * Collects what an outside player needs for one link, through setters only; it has no getters
 * because it is only read back as JSON, where each field's name as spelled here becomes the key.
 * The caller may set the fields in any order and serializes the object once when it is filled.
 * Number fields that are never set are written as 0.
 */
package com.dorsanex.tvguide.model;

import java.util.ArrayList;

/**
 * What the outside player gets for a link: LinkActivity fills one and writes it as JSON (Gson) to
 * data.txt before it opens that player, which reads the link, its list and the title from there.
 */
public class MediaData {
    /**
     * The field names are the JSON keys the player reads, spellings such as mMovieID and epiosdeId
     * included, so renaming a field changes the file's format.
     */
    private int mMovieID;
    private String url;
    private String originUrl;
    /**
     * The whole link list goes along with the chosen url, so the player can offer the other links;
     * Gson writes each Video's fields as a nested object.
     */
    private ArrayList<Video> listLink;
    private String sub;
    private String title;
    private String year;
    private int type;
    private String cookie;
    /**
     * Episode and season positions, each with its total, place an episode within a show; for a
     * film they stay 0 unless a caller sets them.
     */
    private int episodePos;
    private int episodeTotal;
    private int seasonPos;
    private int seasonTotal;
    private String imdbid;
    private long tvdb_id;
    private long epiosdeId;
    private String cover;
    private String thumb;
    private long currentPosPlay;

    public void setmMovieID(int mMovieID) {
        this.mMovieID = mMovieID;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setListLink(ArrayList<Video> listLink) {
        this.listLink = listLink;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setEpisodePos(int episodePos) {
        this.episodePos = episodePos;
    }

    public void setEpisodeTotal(int episodeTotal) {
        this.episodeTotal = episodeTotal;
    }

    public void setSeasonPos(int seasonPos) {
        this.seasonPos = seasonPos;
    }

    public void setSeasonTotal(int seasonTotal) {
        this.seasonTotal = seasonTotal;
    }

    public void setImdbid(String imdbid) {
        this.imdbid = imdbid;
    }

    public void setTvdb_id(long tvdb_id) {
        this.tvdb_id = tvdb_id;
    }

    public void setEpiosdeId(long epiosdeId) {
        this.epiosdeId = epiosdeId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setCurrentPosPlay(long currentPosPlay) {
        this.currentPosPlay = currentPosPlay;
    }
}

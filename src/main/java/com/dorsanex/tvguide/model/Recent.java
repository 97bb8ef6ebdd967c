/*
 * Carries one resume entry between the recent table and the screens. Setters fill it from a
 * database row or a sync result, and writeToParcel and the Parcel constructor move it across
 * components field by field in one fixed order. The selected flag is kept in memory only and is
 * not part of the parcel.
 */
package com.dorsanex.tvguide.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A title played lately, one per film or show: where playing stopped (playPos of duration) and,
 * for a show, which episode. Saved by the player (through SaveRecentService) and by the Trakt
 * sync; kept in the recent table of database/DatabaseHelper.
 */
public class Recent implements Parcelable {
    /**
     * The title's id is held as text, so code that compares it with an int id, as Movies has, must
     * convert one side.
     */
    private String id;
    private String name;
    private String year;
    private String thumbnail;
    private String cover;
    private int type;
    private int currentSeason;
    private int totalSeason;
    private int episodePos;
    private int episodeTotalPos;
    private String episode_id;
    private String imdb;
    private long tvdb_id;
    /**
     * playPos is read against duration to show progress: playPos 30 of duration 120 means a
     * quarter watched. A ratio cannot be worked out when duration is 0.
     */
    private long duration;
    private long playPos;
    private boolean selected;

    public Recent() {
    }

    /**
     * Reads back the fifteen fields writeToParcel writes, in the same order. selected is not among
     * them, so a rebuilt Recent starts unselected.
     */
    protected Recent(Parcel in) {
        id = in.readString();
        name = in.readString();
        year = in.readString();
        thumbnail = in.readString();
        cover = in.readString();
        type = in.readInt();
        currentSeason = in.readInt();
        totalSeason = in.readInt();
        episodePos = in.readInt();
        episodeTotalPos = in.readInt();
        episode_id = in.readString();
        imdb = in.readString();
        tvdb_id = in.readLong();
        duration = in.readLong();
        playPos = in.readLong();
    }

    /**
     * A field added here must be read at the same position in the Parcel constructor, or every
     * later field is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(year);
        dest.writeString(thumbnail);
        dest.writeString(cover);
        dest.writeInt(type);
        dest.writeInt(currentSeason);
        dest.writeInt(totalSeason);
        dest.writeInt(episodePos);
        dest.writeInt(episodeTotalPos);
        dest.writeString(episode_id);
        dest.writeString(imdb);
        dest.writeLong(tvdb_id);
        dest.writeLong(duration);
        dest.writeLong(playPos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Recent> CREATOR = new Creator<Recent>() {
        @Override
        public Recent createFromParcel(Parcel in) {
            return new Recent(in);
        }

        @Override
        public Recent[] newArray(int size) {
            return new Recent[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentSeason() {
        return currentSeason;
    }

    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }

    public int getTotalSeason() {
        return totalSeason;
    }

    public void setTotalSeason(int totalSeason) {
        this.totalSeason = totalSeason;
    }

    public int getEpisodePos() {
        return episodePos;
    }

    public void setEpisodePos(int episodePos) {
        this.episodePos = episodePos;
    }

    public int getEpisodeTotalPos() {
        return episodeTotalPos;
    }

    public void setEpisodeTotalPos(int episodeTotalPos) {
        this.episodeTotalPos = episodeTotalPos;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    /** The IMDb id: written as setImdb, read as getImdbId. */
    public String getImdbId() {
        return imdb;
    }

    public void setImdb(String imdb) {
        this.imdb = imdb;
    }

    public long getTvdb_id() {
        return tvdb_id;
    }

    public void setTvdb_id(long tvdb_id) {
        this.tvdb_id = tvdb_id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPlayPos() {
        return playPos;
    }

    public void setPlayPos(long playPos) {
        this.playPos = playPos;
    }

    /**
     * Memory only: this flag is neither parcelled nor set by the constructors, so each new or
     * rebuilt object starts false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

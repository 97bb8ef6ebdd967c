/*
 * Gson fills the TMDB fields and they are only read afterwards. watched, recent, duration and
 * mCurrentDuration have setters because a screen sets them later from the local tables. Until that
 * happens they stay false and 0.
 */
package com.dorsanex.tvguide.model.season;

/**
 * One episode of a season as TMDB's season details list it, with the watched and resume state the
 * screens add from the local database.
 */
public class Episode {
    private String air_date;
    private int episode_number;
    /**
     * The episode's own TMDB id, a long; episode_number is its place within the season.
     */
    private long id;
    private String name;
    private String overview;
    private String still_path;
    private boolean watched;
    private boolean recent;
    private long duration;
    /**
     * mCurrentDuration is the resume point and is read against duration; when duration is 0 no
     * progress share can be worked out.
     */
    private long mCurrentDuration;

    public String getAir_date() {
        return air_date;
    }

    public int getEpisode_number() {
        return episode_number;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public String getStill_path() {
        return still_path;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public boolean isRecent() {
        return recent;
    }

    public void setRecent(boolean recent) {
        this.recent = recent;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getmCurrentDuration() {
        return mCurrentDuration;
    }

    public void setmCurrentDuration(long mCurrentDuration) {
        this.mCurrentDuration = mCurrentDuration;
    }
}

package com.dorsanex.tvguide.model.lite_mode;

/**
 * One playable entry of a lite-mode title's detail: a TV episode (season and episode numbers), or
 * the film itself as season 1, episode 1.
 */
public class LiteModeEpisode {
    private String season;
    private String episode;
    private String episode_name;

    public LiteModeEpisode(String season, String episode, String episode_name) {
        this.season = season;
        this.episode = episode;
        this.episode_name = episode_name;
    }

    public String getSeason() {
        return season;
    }

    public String getEpisode() {
        return episode;
    }

    public String getEpisode_name() {
        return episode_name;
    }
}

package com.dorsanex.tvguide.model.lite_mode;

/**
 * One title of the backend's lite-mode list or search: its lite-mode id, TMDB id, title, poster
 * URL and year, and the type of the tab that listed it (0 movie, 1 TV).
 */
public class LiteModeMovie {
    private String id;
    private String themoviedb_id;
    private String title;
    private String thumb;
    private String year;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThemoviedb_id(String themoviedb_id) {
        this.themoviedb_id = themoviedb_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package com.dorsanex.tvguide.model;

/**
 * One stored push notification (database/NotificationTable): the title it tells of, which
 * NotificationActivity opens in its detail screen.
 */
public class PushModel {
    private String id;
    private String title;
    private int type;
    private String year;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** 0 a film, 1 a TV show, as the detail screens read their "type" extra. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

package com.dorsanex.tvguide.model;

/**
 * One time config choice of TimeConfigAdapter's list, shown by its name.
 */
public class TimeConfig {
    private String name;

    public String getName() {
        return name;
    }
}

package com.dorsanex.tvguide.subtitles;

/**
 * A point in a subtitle file, in milliseconds.
 */
public class Time {

    public int mseconds;

    /**
     * Reads an SRT time such as "01:02:03,450" (a dot also separates the milliseconds).
     */
    public Time(String value) throws FatalParsingException {
        value = value.trim();
        String[] parts = value.split("[:,.]");
        if (parts.length != 4) {
            throw new FatalParsingException("Bad time: " + value);
        }
        try {
            mseconds = ((Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1])) * 60
                    + Integer.parseInt(parts[2])) * 1000 + Integer.parseInt(parts[3]);
        } catch (NumberFormatException e) {
            throw new FatalParsingException("Bad time: " + value);
        }
    }

    /**
     * The time as WebVTT writes it, e.g. "01:02:03.450".
     */
    public String toVtt() {
        return String.format(java.util.Locale.US, "%02d:%02d:%02d.%03d",
                mseconds / 3600000, mseconds / 60000 % 60, mseconds / 1000 % 60, mseconds % 1000);
    }
}

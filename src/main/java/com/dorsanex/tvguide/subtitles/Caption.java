/*
 * Plain data holder for one subtitle cue: its text, start and end times, style and region.
 */
package com.dorsanex.tvguide.subtitles;

public class Caption {
    public String content = "";
    public int timeStart;
    public Style style;
    public Region region;
    public Time start;
    public int timeEnd;
    public Time end;
}

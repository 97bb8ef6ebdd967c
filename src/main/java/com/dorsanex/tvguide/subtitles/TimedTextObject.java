package com.dorsanex.tvguide.subtitles;

import java.util.TreeMap;

/**
 * A parsed subtitle file: its captions keyed by start time in milliseconds.
 */
public class TimedTextObject {

    public String fileName;
    public TreeMap<Integer, Caption> captions = new TreeMap<>();
}

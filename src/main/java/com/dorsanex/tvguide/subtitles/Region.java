package com.dorsanex.tvguide.subtitles;

/**
 * A caption's region on the screen. SRT files carry none, so a parsed caption has no region.
 */
public class Region {
}

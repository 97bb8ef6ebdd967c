package com.dorsanex.tvguide.subtitles;

/**
 * A caption's style. SRT files carry none, so a parsed caption has no style.
 */
public class Style {
}

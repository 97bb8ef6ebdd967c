/*
 * Parses an SRT stream into a TimedTextObject one block at a time. The loop skips blank lines and
 * takes the next non-blank line as the caption number. It requires the line after that to hold the
 * times, then gathers the lines up to the next blank line or the end of the stream as content.
 * Each caption is stored in the map under its start in milliseconds.
 */
package com.dorsanex.tvguide.subtitles;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads SubRip (.srt) files: blocks of a number, a "start --> end" line and the caption's lines,
 * separated by blank lines. A caption's lines are joined with "<br />".
 */
public class FormatSRT {

    public TimedTextObject parseFile(String fileName, InputStream is, String encoding)
            throws IOException, FatalParsingException {
        TimedTextObject tto = new TimedTextObject();
        tto.fileName = fileName;
        BufferedReader reader = new BufferedReader(new InputStreamReader(is,
                encoding == null || encoding.isEmpty() ? "UTF-8" : encoding));
        String line = reader.readLine();
        while (line != null) {
            // Strips a byte-order mark, which may lead the first line, so that the number line is
            // still recognised.
            line = line.replace("\uFEFF", "").trim();
            if (line.isEmpty()) {
                line = reader.readLine();
                continue;
            }
            // the caption's number, then its times
            String times = reader.readLine();
            if (times == null || !times.contains("-->")) {
                throw new FatalParsingException("No times after caption " + line);
            }
            Caption caption = new Caption();
            String[] startEnd = times.split("-->");
            caption.start = new Time(startEnd[0]);
            // Only the text before the first space after the arrow is read as the end time, so
            // anything that follows it on that line is ignored.
            caption.end = new Time(startEnd[1].trim().split(" ")[0]);
            caption.timeStart = caption.start.mseconds;
            caption.timeEnd = caption.end.mseconds;
            StringBuilder content = new StringBuilder();
            // When the content loop ends, line holds the blank line or null that ended it, which
            // the outer loop then skips or stops on.
            line = reader.readLine();
            while (line != null && !line.trim().isEmpty()) {
                if (content.length() > 0) {
                    content.append("<br />");
                }
                content.append(line.trim());
                line = reader.readLine();
            }
            caption.content = content.toString();
            int key = caption.timeStart;
            // Captions that start at the same millisecond would overwrite each other, so a later
            // one moves to the next free key: starts of 5000, 5000 and 5000 become keys 5000, 5001
            // and 5002.
            while (tto.captions.containsKey(key)) {
                key++;
            }
            tto.captions.put(key, caption);
        }
        return tto;
    }
}

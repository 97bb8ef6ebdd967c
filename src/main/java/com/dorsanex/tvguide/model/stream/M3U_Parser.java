/*
 * Turns the lines of a UTF-8 M3U stream into M3UItem entries, in file order, of one M3UPlaylist.
 * parseFile holds one pending item: an #EXTINF line starts it, and the next line that is neither
 * blank nor a comment becomes its URL, adds it and clears it. A second #EXTINF before any URL
 * replaces the pending item.
 */
package com.dorsanex.tvguide.model.stream;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an (extended) M3U playlist: each "#EXTINF:duration attributes,name" line names the URL
 * line that follows it; a URL without an #EXTINF line is named by its URL. Other "#" lines and
 * blank lines are skipped.
 */
public class M3U_Parser {
    /**
     * For '#EXTINF:-1 tvg-logo="a.png",News', group 1 is '-1', group 2 is ' tvg-logo="a.png"' and
     * group 3 is 'News'; matches() needs the whole trimmed line to fit.
     */
    private static final Pattern EXTINF = Pattern.compile("#EXTINF:\\s*(-?[\\d.]+)([^,]*),(.*)");
    private static final Pattern LOGO = Pattern.compile("tvg-logo=\"([^\"]*)\"");

    public M3UPlaylist parseFile(FileInputStream in) throws IOException {
        M3UPlaylist playlist = new M3UPlaylist();
        M3UItem item = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                Matcher extinf = EXTINF.matcher(line);
                if (extinf.matches()) {
                    item = new M3UItem();
                    item.setItemDuration(extinf.group(1));
                    item.setItemName(extinf.group(3).trim());
                    Matcher logo = LOGO.matcher(extinf.group(2));
                    if (logo.find()) {
                        item.setItemIcon(logo.group(1));
                    }
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    if (item == null) {
                        item = new M3UItem();
                        item.setItemName(line);
                    }
                    item.setItemUrl(line);
                    playlist.getPlaylistItems().add(item);
                    // Cleared so a following URL without #EXTINF starts a fresh item named by its
                    // URL.
                    item = null;
                }
            }
        }
        return playlist;
    }
}

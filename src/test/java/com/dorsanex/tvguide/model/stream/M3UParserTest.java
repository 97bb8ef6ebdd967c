/*
 * Writes a small M3U playlist to a temporary file and checks the items M3U_Parser reads from it.
 * The playlist mixes an #EXTINF line with tvg attributes, a comment, a blank line, CRLF endings, a
 * title containing a comma and a bare URL.
 */
package com.dorsanex.tvguide.model.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.List;

public class M3UParserTest {

    @Test
    public void readsNamesUrlsDurationsAndLogosAndSkipsComments() throws Exception {
        File file = File.createTempFile("list", ".m3u");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("#EXTM3U\n"
                    + "#EXTINF:-1 tvg-id=\"a\" tvg-logo=\"http://x/a.png\",Channel A\n"
                    + "http://x/a.m3u8\n"
                    + "# a comment\n\n"
                    + "#EXTINF:120.5,Clip, with comma\r\n"
                    + "http://x/clip.mp4\r\n"
                    + "http://x/bare.ts\n");
        }
        List<M3UItem> items = new M3U_Parser().parseFile(new FileInputStream(file)).getPlaylistItems();

        // The comment and blank line add no item, while the bare URL makes its own, which gives
        // three.
        assertEquals(3, items.size());
        assertEquals("Channel A", items.get(0).getItemName());
        assertEquals("http://x/a.m3u8", items.get(0).getItemUrl());
        assertEquals("-1", items.get(0).getItemDuration());
        assertEquals("http://x/a.png", items.get(0).getItemIcon());
        // Only the comma after the duration separates the fields, so the title keeps its own
        // comma, and the CRLF line ending does not end up in the name.
        assertEquals("Clip, with comma", items.get(1).getItemName());
        assertEquals("120.5", items.get(1).getItemDuration());
        assertEquals("http://x/clip.mp4", items.get(1).getItemUrl());
        // A URL without a preceding #EXTINF line is named by its URL and has no duration.
        assertEquals("http://x/bare.ts", items.get(2).getItemName());
        assertNull(items.get(2).getItemDuration());
        file.delete();
    }
}

package com.dorsanex.tvguide.model.stream;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of one M3U file, in file order.
 */
public class M3UPlaylist {
    private List<M3UItem> playlistItems = new ArrayList<>();

    public List<M3UItem> getPlaylistItems() {
        return playlistItems;
    }
}

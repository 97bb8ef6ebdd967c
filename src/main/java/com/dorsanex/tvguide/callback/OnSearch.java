/*
 * Two search callbacks, for movies and TV shows, given key text.
 */
package com.dorsanex.tvguide.callback;

public interface OnSearch {
    void onSearchMovies(String key);

    void onSearchTVshow(String key);
}

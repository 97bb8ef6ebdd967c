/*
 * Single callback that passes the selected filter as a String.
 */
package com.dorsanex.tvguide.callback;

public interface OnFilter {
    void onFilterClick(String filter);
}

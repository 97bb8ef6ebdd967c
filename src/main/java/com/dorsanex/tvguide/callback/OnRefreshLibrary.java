/*
 * Two no-argument callbacks for sorting and for refreshing the library.
 */
package com.dorsanex.tvguide.callback;

public interface OnRefreshLibrary {
    void sort();

    void onreFresh();
}

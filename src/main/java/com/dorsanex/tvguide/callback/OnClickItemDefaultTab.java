/*
 * Callback reporting the integer position chosen from a tab list.
 */
package com.dorsanex.tvguide.callback;

public interface OnClickItemDefaultTab {
    void onClickDefaultTab(int position);
}

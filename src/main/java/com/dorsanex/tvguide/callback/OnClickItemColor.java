/*
 * Click callback that reports the clicked item's integer position only.
 */
package com.dorsanex.tvguide.callback;

public interface OnClickItemColor {
    void onClickItemColor(int position);
}

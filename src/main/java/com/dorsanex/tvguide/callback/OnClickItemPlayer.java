/*
 * Click callback that reports the clicked player item's integer position.
 */
package com.dorsanex.tvguide.callback;

public interface OnClickItemPlayer {
    void onClickItemPlayer(int position);
}

/*
 * Click callback that passes one int, named sub_index, to implementers.
 */
package com.dorsanex.tvguide.callback;

public interface OnClickEpisodePlayer {
	void onClickEpisode(int sub_index);
}

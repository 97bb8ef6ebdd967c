/*
 * Callback taking a row position; LiteMoteEpisodeAdapter calls it on tap.
 */
package com.dorsanex.tvguide.callback.lite_mode;

public interface OnClickPlay {
	void onClickPlay(int position);
}

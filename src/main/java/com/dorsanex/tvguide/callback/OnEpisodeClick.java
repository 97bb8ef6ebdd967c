/*
 * Two episode callbacks, each given a position and its Episode object.
 */
package com.dorsanex.tvguide.callback;

import com.dorsanex.tvguide.model.season.Episode;

public interface OnEpisodeClick {
	void onEpisodeItemClick(int pos, Episode ep);

	void onWatchedClick(int pos, Episode episode);
}

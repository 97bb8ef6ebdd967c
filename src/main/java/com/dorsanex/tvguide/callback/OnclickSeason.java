/*
 * Single callback that passes the chosen season as an int.
 */
package com.dorsanex.tvguide.callback;

public interface OnclickSeason {
	void onCLickSeason(int season);
}

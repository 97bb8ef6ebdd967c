/*
 * Single callback that passes the chosen time value as an int.
 */
package com.dorsanex.tvguide.callback;

public interface OnclickTimeConfig {
	void onClickTimeConfig(int time);
}

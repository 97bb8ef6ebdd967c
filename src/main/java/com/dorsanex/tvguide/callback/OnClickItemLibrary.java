/*
 * Click callback that reports the clicked library item's integer position.
 */
package com.dorsanex.tvguide.callback;

public interface OnClickItemLibrary {
	void onClickItemLibrary(int position);
}

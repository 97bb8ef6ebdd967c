/*
 * Click callback passing a Calendar model and its integer index.
 */
package com.dorsanex.tvguide.callback;

import com.dorsanex.tvguide.model.Calendar;

public interface OnClickItemCalendar {
	void onClickItemCalendar(Calendar cal, int index);
}

/*
 * Callback passing the chosen Lang object together with its position.
 */
package com.dorsanex.tvguide.callback;

import com.dorsanex.tvguide.model.Lang;

public interface OnClickLanguage {
	void onClickLanguage(Lang lang, int pos);
}

/*
 * Single-method callback that hands the implementer a File on success.
 */
package com.dorsanex.tvguide.callback;

import java.io.File;

public interface ConvertSubCallback {
	void convertSubSuccess(File file);
}

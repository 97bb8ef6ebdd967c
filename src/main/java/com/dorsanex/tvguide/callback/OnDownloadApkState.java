/*
 * Three-stage listener: download start, error, then success with the File.
 */
package com.dorsanex.tvguide.callback;

import java.io.File;

public interface OnDownloadApkState {
	void onDownloadStart();

	void onDownloadError();

	void onDownloadSuccess(File apkfile);
}

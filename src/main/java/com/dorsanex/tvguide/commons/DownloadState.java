/*
 * Integer codes for download states: new, downloading, complete, error, paused.
 */
package com.dorsanex.tvguide.commons;

public class DownloadState {
	public static int DOWNLOADING = 1;
	public static int COMPLETE = 2;
	public static int ERROR = 3;
	public static int PAUSE = 4;
	public static int NEW = 0;
}

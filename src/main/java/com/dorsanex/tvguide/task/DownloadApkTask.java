/*
 * Downloads a file from a URL into the public Downloads folder on a background thread, with
 * reports on the UI thread before and after. onPreExecute reports the start. doInBackground
 * streams the response body to disk and returns the file, or null on an IOException. onPostExecute
 * turns that result into either success or error.
 */
package com.dorsanex.tvguide.task;

import android.os.AsyncTask;
import android.os.Environment;

import com.dorsanex.tvguide.callback.OnDownloadApkState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an APK (params: its URL and a name, e.g. "tplayer") to the Download folder as
 * name.apk and reports start, error or the saved file to the caller.
 */
public class DownloadApkTask extends AsyncTask<String, Void, File> {
    private OnDownloadApkState onDownloadApkState;

    public DownloadApkTask(OnDownloadApkState onDownloadApkState) {
        this.onDownloadApkState = onDownloadApkState;
    }

    @Override
    protected void onPreExecute() {
        onDownloadApkState.onDownloadStart();
    }

    @Override
    protected File doInBackground(String... params) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // params[1] is the file's base name; FileOutputStream overwrites any file already saved
        // under that name.
        File file = new File(dir, params[1] + ".apk");
        // mkdirs returns false when the folder already exists, and its result is not checked; a
        // folder that cannot be made surfaces as an IOException when the file is opened.
        dir.mkdirs();
        try (InputStream input = new URL(params[0]).openStream(); OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB chunks until read returns -1 at the end of the stream, writing only the
            // count actually read each time.
            for (int count; (count = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, count);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            onDownloadApkState.onDownloadSuccess(file);
        } else {
            onDownloadApkState.onDownloadError();
        }
    }
}

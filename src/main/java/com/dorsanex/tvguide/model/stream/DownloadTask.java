/*
 * Downloads a playlist on a background thread and reports the saved file, or a failure, to an
 * OnDownloadFile on the main thread. AsyncTask calls onPreExecute first, which may show a progress
 * dialog, then doInBackground, which streams the response body into the channel folder, then
 * onPostExecute, which closes the dialog and picks the callback by whether the file is null.
 * progressDialog is the only state carried between these steps, and it stays null when
 * showProgress is false.
 */
package com.dorsanex.tvguide.model.stream;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a playlist: params (url, name). The file is saved as the name in the channel folder,
 * replacing one of the same name; a failed download leaves no file.
 */
public class DownloadTask extends AsyncTask<String, Void, File> {
    private final Context context;
    private final OnDownloadFile onDownloadFile;
    private final boolean showProgress;
    private ProgressDialog progressDialog;

    public DownloadTask(Context context, OnDownloadFile onDownloadFile, boolean showProgress) {
        this.context = context;
        this.onDownloadFile = onDownloadFile;
        this.showProgress = showProgress;
    }

    /** The folder that holds the user's playlists, one file a playlist. */
    public static File getChannelDir(Context context) {
        File dir = new File(context.getFilesDir(), "channels");
        // Runs on every download; mkdirs does nothing when the folder exists, and its result is
        // not checked.
        dir.mkdirs();
        return dir;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog = ProgressDialog.show(context, null, "Downloading...", true);
        }
    }

    @Override
    protected File doInBackground(String... params) {
        File file = new File(getChannelDir(context), params[1]);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Integer division keeps only 2xx codes: 206 gives 2, 304 gives 3, and -1 (a reply
            // that is not valid HTTP) gives 0; any other code returns null before the file is
            // opened.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes whatever was written before the exception, so no partial playlist stays
            // behind and the caller gets null.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (file != null) {
            onDownloadFile.onDownloadSuccess(file);
        } else {
            onDownloadFile.onDownloadError();
        }
    }
}

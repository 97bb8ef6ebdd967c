/*
 * Runs every stored download that is NEW or DOWNLOADING, one at a time on a single background
 * thread. Each start of the service queues a full scan of the table. A download resumes from the
 * bytes already on disk when the server answers 206, and otherwise starts over. Sizes and state
 * are written back through DatabaseHelper and sent as "update" broadcasts.
 */
package com.dorsanex.tvguide.download_pr;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorsanex.tvguide.commons.DownloadState;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.database.DownloadTable;
import com.dorsanex.tvguide.model.DownloadItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Carries out the stored downloads one after another over HTTP: a new one from the start, one left
 * DOWNLOADING from the bytes already on disk (Range request). Progress and the end state are saved
 * and sent as "update" broadcasts with the item in the "data" extra, at most twice a second while
 * downloading.
 */
public class DownloadService extends Service {
    /**
     * One thread runs the queued scans and downloads strictly in order, so two scans never write
     * the same file at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DatabaseHelper db = new DatabaseHelper(DownloadService.this);
                for (DownloadItem item : db.getAllDownload()) {
                    if (item.getState() == DownloadState.NEW || item.getState() == DownloadState.DOWNLOADING) {
                        download(item, db);
                    }
                }
                // stopSelf(startId) stops the service only if no later start has come in, so a
                // download enqueued during this scan keeps the service alive for its own scan.
                stopSelf(startId);
            }
        });
        // START_NOT_STICKY means a killed service is not restarted. Items left DOWNLOADING are
        // picked up on the next start, from the bytes already on disk.
        return START_NOT_STICKY;
    }

    private void download(DownloadItem item, DatabaseHelper db) {
        File file = new File(item.getFilePath());
        // The existing length counts only for an item already DOWNLOADING. A NEW item starts at 0
        // even if a file is there.
        long done = item.getState() == DownloadState.DOWNLOADING && file.exists() ? file.length() : 0;
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(item.getUrl()).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 is an error and goes to the catch below, which marks the
            // item ERROR.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            // A 200 in answer to a Range request carries the whole body, so the count restarts at
            // 0. The stream below is then opened without append, which overwrites the partial
            // file.
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            String length = connection.getHeaderField("Content-Length");
            // Content-Length is the length of this response only, so the bytes already on disk are
            // added. For example, 1000 bytes on disk and a 206 with Content-Length 4000 give a
            // total of 5000. With no header the total is 0.
            long total = length != null ? done + Long.parseLong(length) : 0;
            item.setState(DownloadState.DOWNLOADING);
            long sent = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // sent starts at 0, so the first chunk always publishes. After that, progress
                    // is sent at most once per 500 ms.
                    if (System.currentTimeMillis() - sent > 500) {
                        sent = System.currentTimeMillis();
                        publish(item, done, total, db);
                    }
                }
            }
            item.setState(DownloadState.COMPLETE);
            // On success the total is set to the bytes actually received, so the final sizes
            // always match.
            publish(item, done, done, db);
        } catch (Exception e) {
            item.setState(DownloadState.ERROR);
            // On failure the item keeps its previously stored total, and the current count is the
            // bytes written so far (or on disk, for a failed resume).
            publish(item, done, item.getTotalSize(), db);
        }
    }

    private void publish(DownloadItem item, long current, long total, DatabaseHelper db) {
        // Writes the sizes into the item, saves it, and then broadcasts it. Listeners therefore
        // always see a state that is already stored.
        DownloadTable.setSizes(item, current, total);
        db.updateDownload(item);
        Intent intent = new Intent("update");
        intent.putExtra("data", item);
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

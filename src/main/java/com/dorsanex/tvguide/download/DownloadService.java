/*
 * Runs one HTTP download at a time on a worker thread and broadcasts its progress. onStartCommand
 * copies the item from the intent into downloadItem and starts a thread only if none is alive, so
 * later commands just swap the item the running loop reads. download resumes from the item's
 * current size with a Range request, writes into the device's Download folder, and updates sizes,
 * percent and state on each chunk. Progress goes out through sendData, posted on a Handler. Both
 * threads lock on the service around state changes and broadcasts, so a pause or replacement takes
 * effect at the next chunk.
 */
package com.dorsanex.tvguide.download;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.URLUtil;

import com.dorsanex.tvguide.commons.DownloadState;
import com.dorsanex.tvguide.model.DownloadItem;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {

    /**
     * Worker that runs download(); onStartCommand replaces it only once it is null or no longer
     * alive.
     */
    private Thread downloadThread;
    /**
     * Created anew on each start command and reused by sendData for every progress broadcast.
     */
    private Intent broadcastIntent;
    /**
     * Shared by the main and worker threads; key reads and writes are made under
     * synchronized(this).
     */
    private DownloadItem downloadItem;

    /**
     * Built when the service instance is constructed on the main thread, so posted runnables run
     * there, not on the worker.
     */
    private android.os.Handler handler = new android.os.Handler();

    Runnable delaySendDataRunnable = new Runnable() {
        @Override
        public void run() {
            sendData();
        }
    };


    /**
     * Blocking work of the worker thread: it connects, sets the initial state, then copies 1 KB
     * chunks while the state stays DOWNLOADING. Any exception sets ERROR and schedules one
     * broadcast.
     */
    public void download() {
        try {
            String exPath = Environment.getExternalStorageDirectory().toString();

            URL url = new URL(downloadItem.getUrl());
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();


            // Asks the server to continue from the bytes already saved; a current size of 0
            // requests the whole file.
            urlConnection.setRequestProperty("Range", "bytes=" +downloadItem.getCurrentSize() + "-");

            // connect
            urlConnection.connect();

            int responseCode = urlConnection.getResponseCode();

            // A paused item keeps its PAUSE state, so the copy loop below never starts.
            if(downloadItem.getState() != DownloadState.PAUSE) {
                // Any 2xx code, such as 200 or 206, counts as success; anything else sets ERROR.
                if (responseCode / 100 != 2) { //error
                    downloadItem.setState(DownloadState.ERROR);
                } else {
                    downloadItem.setState(DownloadState.DOWNLOADING);
                }
            }

            int fileLength = urlConnection.getContentLength();
            // A 206 reply covers only the remaining bytes, so the saved part is counted in.
            long start = 0;
            if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                start = downloadItem.getCurrentSize();
                if (fileLength >= 0) {
                    fileLength += start;
                }
            }

            // getContentLength gives -1 when the server sends no length, and that value is stored
            // as the total.
            downloadItem.setTotalSize(fileLength);
            // Integer division rounds down to whole megabytes: 5,242,880 bytes gives "5Mb" and
            // 1,048,575 gives "0Mb".
            downloadItem.setTotalSizeMb((fileLength / (1024 * 1024)) + "Mb");

            // download file
            InputStream input = new BufferedInputStream(urlConnection.getInputStream(), 8192);

            // path to save file

            OutputStream output = new FileOutputStream(exPath + "/Download/"
                    + URLUtil.guessFileName(downloadItem.getUrl(), null, null), start > 0);
            byte data[] = new byte[1024];
            // Counting starts from the saved bytes. The file is opened for append only when start
            // > 0, so a plain 200 reply rewrites it from byte zero.
            long total = start;
            int count;

            // Every exit depends on the state: end of stream, a swapped item that is no longer
            // DOWNLOADING, or COMPLETE at 100 percent.
            while (downloadItem.getState() == DownloadState.DOWNLOADING) {

                // End of stream marks the item COMPLETE only if no other state, such as PAUSE from
                // a newer command, has replaced it.
                if ((count = input.read(data)) == -1) {
                    synchronized (this) {
                        if (downloadItem.getState() == DownloadState.DOWNLOADING) {
                            downloadItem.setState(DownloadState.COMPLETE);
                        }
                    }
                    break;
                }
                total += count;

                synchronized (this) {
                    // A later command may have replaced the item, for example with a paused one.
                    if (downloadItem.getState() != DownloadState.DOWNLOADING) {
                        break;
                    }
                    output.write(data, 0, count);
                    downloadItem.setCurrentSize(total);
                    // Percent of the full file, counting resumed bytes: 512,000 of 1,024,000 bytes
                    // gives 50.
                    int percent = (int) ((total /(float) (fileLength)) * 100);
                    downloadItem.setPercent(percent);
                    downloadItem.setCurrentSizeMb((total / (1024 * 1024)) + "Mb");
                    downloadItem.setState(DownloadState.DOWNLOADING);
                    downloadItem.setPercent(percent);

                    // Each chunk schedules another broadcast one second later, so the receiver
                    // gets a steady stream of snapshots.
                    handler.postDelayed(delaySendDataRunnable, 1000);
                    // On reaching 100 the state changes, which ends the loop at its next check;
                    // pending broadcasts are dropped, and the single post after the loop sends the
                    // final one.
                    if (percent == 100) {
                        downloadItem.setState(DownloadState.COMPLETE);
                        handler.removeCallbacks(delaySendDataRunnable);
                        if(downloadThread != null && !downloadThread.isInterrupted()){
                            downloadThread.interrupt();
                        }
                    }
                }
            }

            // Reached after every normal exit from the loop, including pause and completion.
            output.flush();


            output.close();
            input.close();
            // One broadcast of the final state, whether COMPLETE, PAUSE or ERROR.
            handler.post(delaySendDataRunnable);

        } catch (Exception e) {
            // Holds the lock so the ERROR state and its broadcast apply to the item currently in
            // place.
            synchronized (this) {
                if (downloadItem != null) {
                    downloadItem.setState(DownloadState.ERROR);
                    handler.post(delaySendDataRunnable);
                }
            }
            Log.e("Error: ", e.getMessage());
        }
    }


    /** The service is starting, due to a call to startService() */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart passes a null intent, in which case the previous item is kept.
        if (intent != null) {
            synchronized (this) {
                downloadItem = intent.getParcelableExtra("data");
            }
        }
        broadcastIntent = new Intent();
        // One thread runs at a time. Commands while it runs just replace downloadItem, which it
        // reads; once it has ended, the next command starts a new one.
        if (downloadThread == null || !downloadThread.isAlive()) {
            downloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            });

            downloadThread.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // again with a null intent.
        return START_STICKY;
    }

    /** A client is binding to the service with bindService() */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; progress reaches clients only through broadcasts.
        return null;
    }

    /**
     * Runs on the main thread via the handler; the lock keeps onStartCommand from swapping the
     * item while it is attached to the "update" broadcast.
     */
    public void sendData() {
        synchronized (this) {
            broadcastIntent.putExtra("data", downloadItem);
            broadcastIntent.setAction("update");
            sendBroadcast(broadcastIntent);
        }

    }
}

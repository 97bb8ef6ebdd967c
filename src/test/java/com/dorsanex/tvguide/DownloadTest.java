/*
 * Exercises the download path against an HTTP server from StandInServer. A request goes through
 * the app's DownloadManager, the test runs the started DownloadService by hand, and awaitEnd polls
 * the download table until the row leaves NEW and DOWNLOADING. The tests then compare the file on
 * disk with the bytes the same URL serves and check the download list screen's texts. They also
 * resume a row left mid-download with 1000 bytes already written, and check that a path the server
 * lacks ends in ERROR, shown as Failed.
 */
package com.dorsanex.tvguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.dorsanex.tvguide.commons.DownloadState;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.database.DownloadTable;
import com.dorsanex.tvguide.download_pr.DownloadManager;
import com.dorsanex.tvguide.download_pr.DownloadService;
import com.dorsanex.tvguide.download_pr.ui.DownloadListActivity;
import com.dorsanex.tvguide.model.DownloadItem;
import com.dorsanex.tvguide.preferences.MoviesPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private long enqueue(String url, String title) {
        Application app = RuntimeEnvironment.getApplication();
        // The destination directory comes from MoviesPreferences, and the title is used as the
        // file name.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(title);
        request.setDestinationInExternalPublicDir(MoviesPreferences.getInstance().getDownloadPath(), title);
        // enqueue returns the row id that awaitEnd later matches, as a string, against
        // DownloadItem ids.
        long id = new DownloadManager(app.getContentResolver(), app.getPackageName()).enqueue(request);
        // The host's part: run the service that the provider started.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        // Robolectric only records the service start, so the test builds and starts the service
        // itself, with start id 1.
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        return id;
    }

    private DownloadItem awaitEnd(final long id) throws Exception {
        // A one-element array lets the lambda hand the found item back, because captured locals
        // must be effectively final.
        final DownloadItem[] item = new DownloadItem[1];
        AppRun.waitFor(() -> {
            // A fresh DatabaseHelper reads the current rows on each poll. Any state other than NEW
            // or DOWNLOADING counts as ended, so both COMPLETE and ERROR stop the wait.
            for (DownloadItem each : new DatabaseHelper(RuntimeEnvironment.getApplication()).getAllDownload()) {
                if (each.getId().equals(String.valueOf(id)) && each.getState() != DownloadState.NEW && each.getState() != DownloadState.DOWNLOADING) {
                    item[0] = each;
                }
            }
            return item[0] != null;
        });
        return item[0];
    }

    @Test
    public void enqueuedDownloadCompletesWithTheServedBytesAndIsListed() throws Exception {
        String url = StandInServer.start() + "/files/video/movie.mp4";
        DownloadItem item = awaitEnd(enqueue(url, "Movie"));

        assertEquals(DownloadState.COMPLETE, item.getState());
        assertEquals(100, item.getPercent());
        // served fetches the URL again, so the comparison holds for whatever bytes the server
        // returns.
        assertArrayEquals(served(url), Files.readAllBytes(new File(item.getFilePath()).toPath()));

        Activity list = AppRun.fromDrawer(R.id.vDownloadManager);
        assertTrue(list instanceof DownloadListActivity);
        // The title is matched together with a trailing newline, as it appears among the screen's
        // texts.
        assertTrue(AppRun.texts(list).contains("Movie\n"));
        assertTrue(AppRun.texts(list).contains("Completed"));
    }

    @Test
    public void downloadLeftUnfinishedGoesOnFromTheBytesOnDisk() throws Exception {
        String url = StandInServer.start() + "/files/video/part.mp4";
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "part.mp4");
        // 1000 zero bytes are written as the part already on disk, before any service runs.
        Files.write(file.toPath(), new byte[1000]);
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put(DownloadTable.Column.Url, url);
        values.put(DownloadTable.Column.FilePath, file.getPath());
        DownloadItem left = new DownloadItem();
        // addDownload returns the new row id. The row is then marked DOWNLOADING so that it looks
        // unfinished when the service starts.
        left.setId(String.valueOf(db.addDownload(values)));
        left.setState(DownloadState.DOWNLOADING);
        db.updateDownload(left);

        // Started without a request intent, so the DOWNLOADING row in the table is its only work.
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        assertEquals(DownloadState.COMPLETE, awaitEnd(Long.parseLong(left.getId())).getState());
        byte[] expected = served(url);
        // The expected content is the served bytes with the first 1000 replaced by zeros. For
        // example, a 5000-byte body gives 1000 zeros followed by served bytes 1000 to 4999; a
        // download restarted from byte 0 would overwrite the zeros and fail this check.
        System.arraycopy(new byte[1000], 0, expected, 0, 1000);
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }

    private static byte[] served(String url) throws Exception {
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each chunk is
            // appended in order.
            for (int n; (n = in.read(buffer)) > 0; ) {
                served.write(buffer, 0, n);
            }
        }
        return served.toByteArray();
    }

    @Test
    public void failedRequestEndsFailed() throws Exception {
        // A path under /files/none/ that the request is expected to fail on.
        DownloadItem item = awaitEnd(enqueue(StandInServer.start() + "/files/none/movie.mp4", "Missing"));

        assertEquals(DownloadState.ERROR, item.getState());
        // Opened directly instead of through the drawer, and then expected to show the failed
        // state.
        Activity list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), DownloadListActivity.class));
        assertTrue(AppRun.texts(list).contains("Failed"));
    }
}

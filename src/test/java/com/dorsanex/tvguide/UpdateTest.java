/*
 * Checks two downloads end to end against files from StandInServer. In the first, a link result
 * posted through the JavaScript bridge is listed on the link screen, its option dialog's Download
 * row is chosen, mobile data use is confirmed, the download list opens, and the DownloadService
 * that was started is run by hand until the database holds one COMPLETE item whose file matches
 * the served bytes. In the second, the start's config fetch stores a newer version code, the
 * update screen shows its notes, and its button downloads the APK and starts a view intent for the
 * package installer on that file. Both grant storage permissions first, and served reads a URL
 * fully so files can be compared byte for byte.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.DownloadState;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.download_pr.DownloadService;
import com.dorsanex.tvguide.download_pr.ui.DownloadListActivity;
import com.dorsanex.tvguide.model.DownloadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void linkDownloadedFromTheLinkScreenIsListedAndCompletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With storage already granted, the app writes without asking for permission.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // LinkTest.open brings up the link screen with its bridge ready.
        LinkActivity links = LinkTest.open();
        String url = StandInServer.start() + "/files/video/copper.mp4";
        // Sends a link result to native the way the JavaScript side does; the file URL is the only
        // one in it.
        AppRun.communicate().sendLinkToNative("{\"result\":[{\"type\":\"direct\",\"file\":\"" + url
                + "\",\"size\":\"0.3\",\"label\":\"720p\",\"source_label\":\"cdn\"}],\"host\":{\"name\":\"direct\",\"url\":\"\"},\"provider\":{\"name\":\"Standin\"}}");
        ShadowLooper.idleMainLooper();
        ListView list = links.findViewById(R.id.rcLink);
        // A click on the link opens a dialog of options for it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rcOption);
        // The dialog's RecyclerView makes its rows only when measured and laid out; the height is
        // big enough to lay out every option.
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 2000);
        // Clicks the row labelled "Download" wherever it sits in the option list.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i).findViewById(R.id.host)).getText().toString().equals("Download")) {
                options.getChildAt(i).findViewById(R.id.imgFocus).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // On mobile data the app asks first.
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Activity downloads = AppRun.next(links);
        assertTrue(downloads instanceof DownloadListActivity);

        // The host's part: run the service that the download provider started.
        Intent service;
        // Skips other services started along the way until the DownloadService's intent; if there
        // is none, getNextStartedService returns null and the loop fails.
        do {
            service = Shadows.shadowOf(app).getNextStartedService();
        } while (!DownloadService.class.getName().equals(service.getComponent().getClassName()));
        // Robolectric only records started services, so the service is created and started here
        // with the recorded intent.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        final DatabaseHelper db = new DatabaseHelper(app);
        // The download runs off the main thread; this waits for the one row to reach COMPLETE.
        waitFor(() -> db.getAllDownload().size() == 1 && db.getAllDownload().get(0).getState() == DownloadState.COMPLETE);
        DownloadItem item = db.getAllDownload().get(0);
        // The saved file is named by the title followed by the id, here "Copper Sky" and 1002.
        assertTrue(item.getFilePath().endsWith("/Copper Sky1002"));
        // The saved bytes must equal what the server sends for the same URL.
        assertArrayEquals(served(url), Files.readAllBytes(new File(item.getFilePath()).toPath()));
        waitFor(() -> AppRun.texts(downloads).contains("Completed"));
        // The list row's text for the item.
        assertTrue(AppRun.texts(downloads).contains("Copper Sky\n"));
    }

    @Test
    public void theStartLoadsTheNewerVersionThatUpdateDownloadsAndHandsToTheInstaller() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device has a Download folder.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // The start loads the backend's config while Settings opens from the home screen's drawer.
        Activity settings = AppRun.fromDrawer(R.id.vSetting);
        // The version code is stored once the config has loaded; the update screen needs it, so
        // the click waits.
        waitFor(() -> !new TinDB(app).getString(Constants.UPDATE_VERSION_CODE).isEmpty());
        settings.findViewById(R.id.imgUpdate).performClick();
        Activity update = AppRun.next(settings);
        assertTrue(update instanceof UpdateActivity);
        // The notes show the stored version code followed by the change lines.
        assertTrue(AppRun.texts(update).contains("Version Code: 994\nFaster lists\nSubtitles in two languages\n"));
        // The button is shown because the stored version is newer than the installed one.
        assertEquals(View.VISIBLE, update.findViewById(R.id.bntUpdate).getVisibility());

        update.findViewById(R.id.bntUpdate).performClick();
        // The update screen closes itself once the APK is saved and the installer started.
        waitFor(update::isFinishing);
        Intent installer = Shadows.shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The APK is saved under its name from the server URL.
        assertEquals("tvguide-994.apk", installer.getData().getLastPathSegment());
        assertArrayEquals(served(StandInServer.start() + "/files/video/tvguide-994.apk"),
                Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
    }


    /**
     * Reads the whole response into memory for comparing with a saved file.
     */
    private static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}

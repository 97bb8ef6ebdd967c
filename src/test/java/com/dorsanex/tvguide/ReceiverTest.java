package com.dorsanex.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.receiver.ReceiverUpdateRecent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;

/** The manifest's receivers, reached by broadcasts that the host delivers. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void favoriteNotifAddsTheTitleToTheWatchlist() {
        app.sendBroadcast(new Intent("favorite_notif").putExtra("id", "3001").putExtra("type", 1).putExtra("title", "Harbor Lights"));
        ShadowLooper.idleMainLooper();
        assertEquals("Harbor Lights", new DatabaseHelper(app).getAllWatchList(1).get(0).getMovieName());
    }

    @Test
    public void anyOtherActionSavesTheRecentFileToRecent() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory() + "/Teatv/recent.txt");
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("{\"id\":\"2001\",\"name\":\"Harbor Lights\",\"type\":0,\"playPos\":12000}");
        }
        // The outside player names the receiver; any action but "favorite_notif" reads the file.
        app.sendBroadcast(new Intent("update_recent").setClass(app, ReceiverUpdateRecent.class));
        ShadowLooper.idleMainLooper();
        assertEquals(12000, new DatabaseHelper(app).getRecentFromMoviesID("2001").getPlayPos());
    }

    @Test
    public void installingTheOutsidePlayerTurnsTheExternalPlayerOn() {
        assertFalse(MoviesPreferences.getInstance().isPlayerExtend());
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:teavideo.tvplayer.videoallformat"));
        // The host resolves the broadcast by the manifest's filter (action and data scheme), then
        // delivers it to that receiver (Robolectric's own matching leaves the data scheme out).
        String receiver = app.getPackageManager().queryBroadcastReceivers(added, 0).get(0).activityInfo.name;
        app.sendBroadcast(added.setClassName(app, receiver));
        ShadowLooper.idleMainLooper();
        assertTrue(MoviesPreferences.getInstance().isPlayerExtend());
    }
}

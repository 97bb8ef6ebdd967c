package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorsanex.tvguide.model.Video;
import com.dorsanex.tvguide.playerv2.PlayerActivityVer2;
import com.dorsanex.tvguide.preferences.MoviesPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {

    @Test
    public void subtitlesAreListedAndTheChosenOneIsUnpackedForThePlayer() throws Exception {
        SubtitleActivity subtitles = chooseFirstSubtitle("action_play");
        waitFor(() -> Shadows.shadowOf(subtitles).peekNextStartedActivity() != null);
        Intent player = Shadows.shadowOf(subtitles).getNextStartedActivity();
        assertEquals(PlayerActivityVer2.class.getName(), player.getComponent().getClassName());
        assertEquals("tt1002", player.getStringExtra("imdbid"));
        String srt = new String(Files.readAllBytes(new File(player.getStringExtra("sub")).toPath()), StandardCharsets.UTF_8);
        assertTrue(srt, srt.startsWith("1\n00:00:00,000 --> 00:00:02,500\nCopper Sky.\n"));
    }

    /** LinkActivity's "play/cast with subtitles" extras for a film; the list from the stand-in; its first entry chosen. */
    private static SubtitleActivity chooseFirstSubtitle(String action) throws Exception {
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        AppRun.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubtitleActivity.class);
        intent.putExtra("id", 1002);
        intent.putExtra("title", "Copper Sky");
        intent.putExtra("year", "2026-11-20");
        intent.putExtra("type", 0);
        intent.putExtra("imdbid", "tt1002");
        intent.putExtra("url", StandInServer.start() + "/files/video/copper.mp4");
        intent.putParcelableArrayListExtra("listLink", new ArrayList<Video>());
        intent.putExtra("action", action);
        SubtitleActivity subtitles = (SubtitleActivity) AppRun.start(intent);
        chooseFirst(subtitles);
        return subtitles;
    }

    /** Waits for the stand-in's subtitles for Copper Sky and taps the first. */
    static void chooseFirst(SubtitleActivity subtitles) throws Exception {
        RecyclerView list = subtitles.findViewById(R.id.rcLink);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("[English] Copper Sky.eng.srt - Opensubtitles",
                ((TextView) list.getChildAt(0).findViewById(R.id.host)).getText().toString());

        // the device's download folder
        new File(MoviesPreferences.getInstance().getDownloadPath()).mkdirs();
        list.getChildAt(0).findViewById(R.id.imgFocus).performClick();
    }
}

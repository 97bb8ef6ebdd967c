/*
 * Checks the subtitle list that SubtitleActivity builds for a film and what happens when a row is
 * chosen. chooseSubtitle starts the activity with the same extras as a play request from the link
 * screen, waits for the three result rows and taps the named one; startedPlayer then takes the
 * PlayerActivityVer2 intent that the choice started and reads the SRT file whose path it carries.
 * Both an OpenSubtitles row and a Subscene row must unpack to the same first cue, and the player
 * intent keeps the film's imdbid. The download folder from MoviesPreferences is created before the
 * tap, since the chosen subtitle is written there.
 */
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
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {

    @Test
    public void subtitlesAreListedAndTheChosenOneIsUnpackedForThePlayer() throws Exception {
        // The imdbid passed in must come through to the player's intent.
        SubtitleActivity subtitles = chooseSubtitle("action_play", OPENSUBTITLES);
        assertEquals("tt1002", startedPlayer(subtitles).getStringExtra("imdbid"));
    }

    @Test
    public void subsceneResultsAreListedAndTheChosenOneIsUnpackedForThePlayer() throws Exception {
        startedPlayer(chooseSubtitle("action_play", "[English] Copper.Sky.2026 - Subscene"));
    }

    /** The player that the list started, after checking the SRT that it was handed. */
    private static Intent startedPlayer(SubtitleActivity subtitles) throws Exception {
        // peek waits without taking the intent off the queue; the next line then takes it.
        waitFor(() -> Shadows.shadowOf(subtitles).peekNextStartedActivity() != null);
        Intent player = Shadows.shadowOf(subtitles).getNextStartedActivity();
        assertEquals(PlayerActivityVer2.class.getName(), player.getComponent().getClassName());
        // The "sub" extra is a file path, so the file is read from disk.
        String srt = new String(Files.readAllBytes(new File(player.getStringExtra("sub")).toPath()), StandardCharsets.UTF_8);
        // The whole file is the failure message, so a mismatch shows what was unpacked.
        assertTrue(srt, srt.startsWith("1\n00:00:00,000 --> 00:00:02,500\nCopper Sky.\n"));
        return player;
    }

    static final String OPENSUBTITLES = "[English] Copper Sky.eng.srt - Opensubtitles";

    /** LinkActivity's "play/cast with subtitles" extras for a film; the list from the stand-ins; the row of that text chosen. */
    private static SubtitleActivity chooseSubtitle(String action, String row) throws Exception {
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        AppRun.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubtitleActivity.class);
        // id is put as an int and the year as a full date, matching the extras given for a film.
        intent.putExtra("id", 1002);
        intent.putExtra("title", "Copper Sky");
        intent.putExtra("year", "2026-11-20");
        intent.putExtra("type", 0);
        intent.putExtra("imdbid", "tt1002");
        intent.putExtra("url", StandInServer.start() + "/files/video/copper.mp4");
        // An empty link list: only the url above is played.
        intent.putParcelableArrayListExtra("listLink", new ArrayList<Video>());
        intent.putExtra("action", action);
        SubtitleActivity subtitles = (SubtitleActivity) AppRun.start(intent);
        choose(subtitles, row);
        return subtitles;
    }

    /** Waits for the stand-ins' subtitles for Copper Sky and taps the row of that text. */
    static void choose(SubtitleActivity subtitles, String row) throws Exception {
        RecyclerView list = subtitles.findViewById(R.id.rcLink);
        // OpenSubtitles in both languages and Subscene, in the order they answer
        waitFor(() -> list.getChildCount() == 3);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.host)).getText().toString());
        }
        // The rows found are the failure message when the wanted text is missing.
        assertTrue(rows.toString(), rows.contains(row));

        // the device's download folder
        new File(MoviesPreferences.getInstance().getDownloadPath()).mkdirs();
        // The index in rows is the child index too, since both come from the same attached
        // children.
        list.getChildAt(rows.indexOf(row)).findViewById(R.id.imgFocus).performClick();
    }
}

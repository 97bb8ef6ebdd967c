/*
 * Robolectric tests for PlayerActivityVer2. Before each test the app is pointed at the
 * StandInServer and the season 1 episodes of show 2001 are fetched, because linkIntent and
 * episodeId take the episode ids and count from them. linkIntent supplies two links to the same
 * file, and the second is longer. The tests move the main looper clock to advance playback and use
 * waitUntil when they need other threads to answer without moving it. They cover saving the
 * position to recent and moving to the next episode, shifting subtitles with a delay, and
 * switching quality after a failed link.
 */
package com.dorsanex.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Video;
import com.dorsanex.tvguide.playerv2.PlayerActivityVer2;
import com.dorsanex.tvguide.service.SaveRecentService;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Filled again before each test and read by linkIntent and episodeId.
     */
    private JsonArray episodes;

    @Before
    public void pointAppAtStandIn() throws Exception {
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        URL season = new URL(StandInServer.start() + "/tmdb/3/tv/2001/season/1?api_key=test");
        try (InputStreamReader reader = new InputStreamReader(season.openStream(), StandardCharsets.UTF_8)) {
            episodes = new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("episodes");
        }
    }

    @Test
    public void playsTheLinkSavesThePositionToRecentAndGoesToTheNextEpisode() throws Exception {
        ActivityController<PlayerActivityVer2> controller = Robolectric.buildActivity(PlayerActivityVer2.class, linkIntent("")).setup();
        PlayerActivityVer2 player = controller.get();
        // The stand-in renders 10,000 bytes a second: the served 300,000 bytes last 30 s.
        waitUntil(() -> "00:30".equals(((TextView) player.findViewById(R.id.total_play)).getText().toString()));

        // Moving the clock 12 seconds plays 12 seconds of the file.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        // Pausing starts the save service; Robolectric only records the intent, so it is taken and
        // run by hand.
        controller.pause();
        Intent save = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SaveRecentService.class, save).create().startCommand(0, 1);
        DatabaseHelper db = new DatabaseHelper(player);
        assertEquals("tt2001", db.getRecentFromMoviesID("2001").getImdbId());
        // 12,000 ms played, with 1,000 ms allowed either way.
        assertEquals(12000, db.getPlayPos("2001", String.valueOf(episodeId(0)), 1), 1000);
        Intent recent = new Intent(RuntimeEnvironment.getApplication(), RecentActivity.class);
        // The recent screen opened afresh lists the saved show.
        assertTrue(AppRun.texts(AppRun.start(recent)).contains("Harbor Lights"));

        player.findViewById(R.id.imgNext).performClick();
        waitUntil(() -> Shadows.shadowOf(player).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(player).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), next.getComponent().getClassName());
        // The next episode comes from the season data: episodePos goes from 1 to 2, and episodeId
        // is the id at index 1.
        assertEquals(2, next.getIntExtra("episodePos", 0));
        assertEquals(episodeId(1), next.getLongExtra("episodeId", 0));
        assertEquals(1, next.getIntExtra("seasonPos", 0));
        assertEquals(2001, next.getIntExtra("id", 0));
        assertEquals("tt2001", next.getStringExtra("imdbid"));
    }

    @Test
    public void subtitleDelayShiftsWhichCaptionShows() throws Exception {
        File srt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sub.srt");
        try (FileWriter writer = new FileWriter(srt)) {
            // Two cues, 1–3 s "First" and 3–6 s "Second", written to the cache directory and
            // passed as the sub extra.
            writer.write("1\n00:00:01,000 --> 00:00:03,000\nFirst\n\n2\n00:00:03,000 --> 00:00:06,000\nSecond\n");
        }
        PlayerActivityVer2 player = Robolectric.buildActivity(PlayerActivityVer2.class, linkIntent(srt.getPath())).setup().get();
        TextView caption = player.findViewById(R.id.tvSubtitle);
        // Parsed and shown while playing: no caption at the start.
        waitUntil(() -> caption.getVisibility() == View.INVISIBLE);
        // The clock is moved by 3100 minus the current position, so playback lands at 3.1 s
        // whatever point setup reached.
        SimpleExoPlayer exoPlayer = ((SimpleExoPlayerView) player.findViewById(R.id.player_view)).getPlayer();

        // At 3.1 s with the default delay of 50 ms, the second caption is on.
        ShadowLooper.idleMainLooper(3100 - exoPlayer.getCurrentPosition(), TimeUnit.MILLISECONDS);
        assertEquals("Second", caption.getText().toString());
        // Twenty steps down to -950 ms: captions come 950 ms later, so the first one is on again.
        player.findViewById(R.id.imgShowDelaySub).performClick();
        // From 50 ms down to -950 ms in twenty presses is 50 ms a press; the main looper runs
        // before each press so each one is taken.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            player.findViewById(R.id.imgDiv).performClick();
        }
        // Another 150 ms lets the caption update: at about 3.25 s with -950 ms, the caption time
        // is about 2.3 s, inside the 1–3 s cue.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals("-950 ms", ((TextView) player.findViewById(R.id.tvTimeDelay)).getText().toString());
        assertEquals("First", caption.getText().toString());
    }

    @Test
    public void aLinkThatFailsSaysSoAndAnotherQualityFromTheListPlays() throws Exception {
        Intent intent = linkIntent("");
        // Only the played URL points at a missing file; the quality list still holds the two
        // working links.
        intent.putExtra("url", StandInServer.start() + "/files/missing.mp4");
        PlayerActivityVer2 player = Robolectric.buildActivity(PlayerActivityVer2.class, intent).setup().get();
        waitUntil(() -> "Link not ready, please choose another link".equals(ShadowToast.getTextOfLatestToast()));

        player.findViewById(R.id.imgQuality).performClick();
        ListView links = ShadowDialog.getLatestDialog().findViewById(R.id.rcLink);
        // Position 1 is the link with ?size=600000: at 10,000 bytes a second that lasts 60 s,
        // shown as "01:00".
        links.performItemClick(null, 1, 1);
        // The second link is twice as long: 600,000 bytes.
        waitUntil(() -> "01:00".equals(((TextView) player.findViewById(R.id.total_play)).getText().toString()));
    }

    /** What LinkActivity sends for the first episode of Harbor Lights' first season. */
    private Intent linkIntent(String sub) {
        String url = StandInServer.start() + "/files/video/harbor-lights-1-1.mp4";
        ArrayList<Video> links = new ArrayList<>();
        // Two entries for the same file; the second's size parameter makes the server send twice
        // the bytes.
        links.add(new Video(url, "stand-in", "stand-in", "direct"));
        links.add(new Video(url + "?size=600000", "stand-in", "stand-in", "direct"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivityVer2.class);
        intent.putExtra("id", 2001);
        intent.putExtra("url", url);
        intent.putExtra("listLink", links);
        intent.putExtra("originUrl", url);
        intent.putExtra("sub", sub);
        intent.putExtra("title", "Harbor Lights");
        intent.putExtra("type", 1);
        intent.putExtra("cookie", "");
        intent.putExtra("episodePos", 1);
        intent.putExtra("imdbid", "tt2001");
        intent.putExtra("episodeId", episodeId(0));
        intent.putExtra("seasonPos", 1);
        intent.putExtra("seasonTotal", 2);
        // The episode total comes from the fetched season, which lets the next button find a
        // following episode.
        intent.putExtra("episodeTotal", episodes.size());
        return intent;
    }

    private long episodeId(int index) {
        return episodes.get(index).getAsJsonObject().get("id").getAsLong();
    }

    /** Lets the player's worker threads answer without moving the clock (which moves playback). */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // At most 200 tries with a real 50 ms sleep each, about 10 s in all; the looper runs due
        // tasks without advancing the clock, and the final assertion fails if the condition never
        // holds.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }
}

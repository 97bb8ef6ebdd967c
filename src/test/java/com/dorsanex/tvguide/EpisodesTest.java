/*
 * Covers the television detail screen's season list and cast credits, and the phone detail
 * screen's trailer button. What the screens show is compared with JSON fetched straight from the
 * server's /tmdb/3/ paths. tvDetail points the app at the server and opens DetailActivityLand with
 * id, title and type extras. server reads one endpoint and parses it with Gson, so the
 * expectations follow whatever data the server holds. The @Before hook switches ButterKnife's
 * click flag on before each test.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsanex.tvguide.database.DatabaseHelper;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EpisodesTest {

    /**
     * ButterKnife's click debounce is a static flag that a posted runnable sets again; a test that
     * ends before that runnable runs leaves bound clicks off for the tests after it.
     */
    @Before
    public void enableBoundClicks() throws Exception {
        // The field is private and static, so reflection opens it, and setBoolean takes null as
        // its target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    @Config(qualifiers = "television")
    public void chosenSeasonListsItsEpisodesMarksOneWatchedAndPlaysOne() throws Exception {
        DetailActivityLand detail = tvDetail(2001, "Harbor Lights", 1);
        TextView description = detail.findViewById(R.id.tvDescription);
        // The description being filled in shows that the detail data has arrived before the season
        // chooser is tapped.
        waitFor(() -> description.length() > 0);
        detail.findViewById(R.id.tvChooseSeason).performClick();
        ShadowLooper.idleMainLooper();
        EpisodeActivity episodes = (EpisodeActivity) AppRun.next(detail);

        ListView list = episodes.findViewById(R.id.lvEpisode);
        waitFor(() -> list.getChildCount() > 0);
        // Each expected row is the episode number, a dot and a space, then the name; for example,
        // number 3 named X gives "3. X". The number comes from the JsonElement's string form, so a
        // numeric field prints without quotes.
        JsonArray season = server("tv/2001/season/1").getAsJsonArray("episodes");
        List<String> expected = new ArrayList<>();
        for (JsonElement e : season) {
            expected.add(e.getAsJsonObject().get("episode_number") + ". " + e.getAsJsonObject().get("name").getAsString());
        }
        assertEquals(expected, rowTexts(list));

        // imgCheck puts the list into marking mode, so the next row click records an episode as
        // watched instead of playing it.
        episodes.findViewById(R.id.imgCheck).performClick();
        ShadowLooper.idleMainLooper();
        // Position 1 is the second episode, so the database should hold show 2001, season 1,
        // episode 2 as watched.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(new DatabaseHelper(episodes).isWatchedEpisode("2001", 1, 2));

        // A second tap on imgCheck turns marking off again, so the following row click plays.
        episodes.findViewById(R.id.imgCheck).performClick();
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = Shadows.shadowOf(episodes).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2001, play.getIntExtra("id", 0));
        // Playback extras: season position 1, two seasons in total, and the first episode's id
        // taken from the server's season JSON.
        assertEquals(1, play.getIntExtra("seasonPos", 0));
        assertEquals(2, play.getIntExtra("season_total", 0));
        assertEquals(season.get(0).getAsJsonObject().get("id").getAsLong(), play.getLongExtra("episodeId", 0));
    }

    @Test
    @Config(qualifiers = "television")
    public void castMemberShowsTheirCreditsAndOneOpensItsDetails() throws Exception {
        // Type 0 opens the movie form, whose cast is compared with movie/1002/credits.
        DetailActivityLand detail = tvDetail(1002, "Copper Sky", 0);
        ViewGroup cast = detail.findViewById(R.id.lvCast);
        waitFor(() -> cast.getChildCount() > 0);
        cast.getChildAt(0).performClick();
        CastDetailActivity person = (CastDetailActivity) AppRun.next(detail);
        // The first cast entry of the credits is taken to be the person in the first row of
        // lvCast.
        long personId = server("movie/1002/credits").getAsJsonArray("cast").get(0).getAsJsonObject().get("id").getAsLong();

        ViewGroup grid = person.findViewById(R.id.gridView);
        List<String> expected = new ArrayList<>();
        // Both movie and TV credits are expected in the grid; movie credits carry a title field
        // and TV credits a name field.
        for (String kind : new String[]{"movie_credits", "tv_credits"}) {
            for (JsonElement c : server("person/" + personId + "/" + kind).getAsJsonArray("cast")) {
                JsonObject credit = c.getAsJsonObject();
                expected.add((credit.has("title") ? credit.get("title") : credit.get("name")).getAsString());
            }
        }
        // Waits on the count, then compares sorted lists, so the grid's order is not asserted.
        waitFor(() -> grid.getChildCount() == expected.size());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.nameGrid)).getText().toString());
        }
        Collections.sort(expected);
        Collections.sort(shown);
        assertEquals(expected, shown);

        ((GridView) grid).performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = Shadows.shadowOf(person).getNextStartedActivity();
        assertEquals(DetailActivityLand.class.getName(), open.getComponent().getClassName());
        // Only checks that an id was passed; 0 is getIntExtra's default when the extra is missing.
        assertFalse(open.getIntExtra("id", 0) == 0);
    }

    @Test
    public void trailerScreenPlaysTheKeyOfTheTitlesTrailer() throws Exception {
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        // Makes the package manager report the YouTube app as installed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.google.android.youtube");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivityMobile.class);
        intent.putExtra("id", 1002);
        intent.putExtra("title", "Copper Sky");
        intent.putExtra("type", 0);
        DetailActivityMobile detail = (DetailActivityMobile) AppRun.start(intent);
        String key = server("movie/1002/videos").getAsJsonArray("results").get(0).getAsJsonObject().get("key").getAsString();

        // The key arrives with the screen's trailer request; a tap before it opens the player empty.
        Intent[] trailer = new Intent[1];
        // Each poll taps again and idles the looper. An intent without youtube_id is discarded and
        // the next poll retries, so the loop ends only on an intent that carries a key.
        waitFor(() -> {
            detail.findViewById(R.id.vTrailer).performClick();
            ShadowLooper.idleMainLooper();
            trailer[0] = Shadows.shadowOf(detail).getNextStartedActivity();
            return trailer[0] != null && trailer[0].getStringExtra("youtube_id") != null;
        });
        // The recorded intent is launched by hand, because Robolectric only records started
        // activities.
        TrailerActivity screen = (TrailerActivity) AppRun.start(trailer[0]);
        assertEquals(key, ((YouTubePlayerView) screen.findViewById(R.id.youtube_view)).getVideoId());
        assertTrue(AppRun.texts(screen).contains("Copper Sky"));
    }

    /** The TV form of the detail screen, opened with the extras the grids send. */
    private static DetailActivityLand tvDetail(int id, String title, int type) {
        // Called before the activity starts so that its requests go to the local server.
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivityLand.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return (DetailActivityLand) AppRun.start(intent);
    }

    private static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows laid out as children are read, so rows that do not fit are left out.
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return texts;
    }

    private static JsonObject server(String path) throws Exception {
        // Builds the same /tmdb/3/ path the app uses, then reads it as UTF-8 and parses it into a
        // JsonObject.
        URL url = new URL(StandInServer.start() + "/tmdb/3/" + path + "?api_key=test");
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

}

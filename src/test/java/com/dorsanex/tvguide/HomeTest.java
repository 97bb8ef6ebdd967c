/*
 * Checks the home screen with movies set as the default tab. The grid's titles are compared with
 * the server's popular lists for movies and for TV, the year filter is expected to narrow movies
 * to 2024, and on television a card is expected to open DetailActivityLand. shownTitles polls the
 * looper until the topmost shown grid has cards, using shownGrid to pick that grid out of the
 * decor view. serverTitles fetches a list directly so that the expected titles follow the server's
 * data.
 */
package com.dorsanex.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MainActivity home() {
        // Set before AppRun.home so that the first tab shown is movies.
        MoviesPreferences.getInstance().setDefaultTab(Constants.TAB_MOVIES); // the settings' default tab
        return AppRun.home();
    }

    @Test
    public void homeShowsPopularMoviesAndTheDrawerSwitchesToTvShows() throws Exception {
        MainActivity home = home();
        List<String> movies = shownTitles(home);
        assertFalse(movies.isEmpty());
        // The grid holds only its laid-out cards, so it is compared with the same-length prefix of
        // the server's results.
        assertEquals(serverTitles("movie/popular", "title").subList(0, movies.size()), movies);

        home.findViewById(R.id.imgBack).performClick();
        ShadowLooper.idleMainLooper();
        // The drawer is opened first through imgBack; choosing TV shows swaps in a grid whose
        // titles come from tv/popular under the name field.
        home.findViewById(R.id.vTvshow).performClick();
        List<String> shows = shownTitles(home);
        assertEquals("TV Shows", ((TextView) home.findViewById(R.id.tvTitleTab)).getText().toString());
        assertEquals(serverTitles("tv/popular", "name").subList(0, shows.size()), shows);
    }

    @Test
    public void theYearFilterTurnsTheMoviesGridToThatYearsTitles() throws Exception {
        MainActivity home = home();
        assertFalse(shownTitles(home).isEmpty());
        View filter = home.findViewById(R.id.imgFilter);
        assertTrue(filter.isShown());
        filter.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView years = ShadowDialog.getLatestDialog().findViewById(R.id.rcOption);
        // The position of 2024 when years run downward from the current one, for example 2 in
        // 2026.
        int position = Calendar.getInstance().get(Calendar.YEAR) - 2024;
        years.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // findViewHolderForAdapterPosition needs the row to be laid out, which the scroll and idle
        // just before it provide.
        years.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgFocus).performClick();
        assertEquals(Arrays.asList("Nine Quiet Rooms"), shownTitles(home)); // the one movie of 2024 in tmdb.json
    }

    @Test
    @Config(qualifiers = "television")
    public void onTelevisionTheTvDrawerShowsAndACardOpensTheLandDetail() throws Exception {
        MainActivity home = home();
        // A non-null vFavorite shows that the drawer's views are present in the television layout.
        assertNotNull(home.findViewById(R.id.vFavorite));
        String title = shownTitles(home).get(0);
        // Clicks the card of the first grid child, the same card whose title was read just before.
        shownGrid(home.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.card).performClick();
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivityLand.class.getName(), detail.getComponent().getClassName());
        assertEquals(title, detail.getStringExtra("title"));
    }

    /** The titles of the cards that the shown grid lays out, once its page has arrived. */
    private static List<String> shownTitles(MainActivity home) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        // Up to 100 rounds of a 50 ms sleep plus 50 ms of looper time, stopping as soon as any
        // title is read; if none arrive the list is returned empty.
        for (int i = 0; i < 100 && titles.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            RecyclerView grid = shownGrid(home.getWindow().getDecorView());
            for (int c = 0; grid != null && c < grid.getChildCount(); c++) {
                titles.add(((TextView) grid.getChildAt(c).findViewById(R.id.nameGrid)).getText().toString());
            }
        }
        return titles;
    }

    /** The shown grid drawn last, i.e. on top (a list added later covers the one before). */
    private static RecyclerView shownGrid(View view) {
        // A view counts only if it has the rcGrid id and is shown. A later match in the tree walk
        // replaces an earlier one, so the last shown grid in drawing order wins.
        RecyclerView top = view.getId() == R.id.rcGrid && view.isShown() ? (RecyclerView) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView grid = shownGrid(((ViewGroup) view).getChildAt(i));
            top = grid != null ? grid : top;
        }
        return top;
    }

    private static List<String> serverTitles(String list, String name) throws Exception {
        // name selects the JSON field to read: title for movies, name for TV shows.
        URL url = new URL(StandInServer.start() + "/tmdb/3/" + list + "?api_key=test");
        List<String> titles = new ArrayList<>();
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement result : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("results")) {
                titles.add(result.getAsJsonObject().get(name).getAsString());
            }
        }
        return titles;
    }
}

/*
 * Robolectric tests that drive the library screens (watchlist, recent and Trakt collection)
 * through real clicks, then check the grid rows against the local DatabaseHelper tables or the
 * Trakt lists read back through TeaMoviesApi. Most tests start from home(), which opens the home
 * screen on the movies tab; fromDrawer then opens a drawer item and returns the activity it
 * started via AppRun.next. selectFirstAndDelete turns select mode on, marks row 0 and presses
 * delete, and every click is followed by idling the main looper so the posted work runs before the
 * next click. The Trakt tests sign in first, and the save-recent test reads the check-in straight
 * from the StandInServer over HTTP.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.waitFor;
import static com.dorsanex.tvguide.GenreTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.service.SaveRecentService;
import com.dorsanex.tvguide.widget.BusProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void aTitleAddedOnItsDetailScreenShowsInTheWatchlistAndSelectAndDeleteRemovesIt() throws Exception {
        // Opening with the movies default tab makes the first card a movie card, which the detail
        // screen can add to the watchlist.
        Activity home = home();
        drawer(home, R.id.vMovies);
        // Cards load asynchronously, so the first card may not exist yet.
        waitFor(() -> home.findViewById(R.id.card) != null);
        home.findViewById(R.id.card).performClick();
        Activity detail = AppRun.next(home);
        TextView title = detail.findViewById(R.id.tvTitle);
        // The title is read only once it has loaded, so the later assertion compares against the
        // real title and not an empty string.
        waitFor(() -> title.length() > 0);
        // vFavorite with no Trakt token writes to the local watchlist table, which the watchlist
        // screen then reads.
        detail.findViewById(R.id.vFavorite).performClick();
        detail.finish();
        Activity watchlist = fromDrawer(home, R.id.vWatchlist);
        GridView grid = watchlist.findViewById(R.id.gridView);
        waitFor(() -> grid.getChildCount() == 1);
        // Exactly one row, whose name is the title the detail screen showed.
        assertEquals(Arrays.asList(title.getText().toString()), texts(grid, R.id.tvName));

        selectFirstAndDelete(watchlist, grid);
        assertEquals(0, grid.getChildCount());
        // The delete must reach the database as well as the grid.
        assertTrue(new DatabaseHelper(watchlist).getAllWatchList(0).isEmpty());
    }

    @Test
    public void theWatchlistAsDefaultTabShowsOnTheHomeScreenAndItsSelectAndDeleteRemoves() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Seeded before the home screen is created, so the watchlist tab finds this row when it
        // first loads.
        db.addWatchList("1002", "Copper Sky", "", "2026", "", "", 0);
        // Set before AppRun.home(), so the home screen opens straight on the watchlist tab and its
        // grid is the watchlist grid.
        MoviesPreferences.getInstance().setDefaultTab(Constants.TAB_WATCHLIST);
        Activity home = AppRun.home();
        GridView grid = home.findViewById(R.id.gridView);
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals(Arrays.asList("Copper Sky"), texts(grid, R.id.tvName));

        // a mark, then select mode off: the mark goes (were it kept, the next tap would unmark it)
        home.findViewById(R.id.imgSelect).performClick();
        ShadowLooper.idleMainLooper();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        home.findViewById(R.id.imgSelect).performClick();
        ShadowLooper.idleMainLooper();
        // With the earlier mark gone, this marks row 0 afresh and deletes it; the database check
        // shows the delete happened.
        selectFirstAndDelete(home, grid);
        assertTrue(db.getAllWatchList(0).isEmpty());
    }

    @Test
    public void recentShowsItsEntriesReloadsOnRefreshRecentAndDeletes() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Stored before the recent screen opens, so its first load shows this one entry.
        db.addOrUpdateRecent(recent("2001", "Harbor Lights"));
        Activity recent = fromDrawer(home(), R.id.vRecent);
        GridView grid = recent.findViewById(R.id.gridView);
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals(Arrays.asList("Harbor Lights"), texts(grid, R.id.tvName));

        // A second entry added while the screen is open appears only after the refresh event
        // below; the wait for two rows proves the reload.
        db.addOrUpdateRecent(recent("1002", "Copper Sky"));
        // REFRESH_RECENT on the shared bus is what makes the open recent screen reload from the
        // database.
        BusProvider.getInstance().post(Constants.Action.REFRESH_RECENT);
        waitFor(() -> grid.getChildCount() == 2);
        // The row order is not asserted, so the first name is kept to check that exactly the
        // deleted row left the grid.
        String first = texts(grid, R.id.tvName).get(0);
        selectFirstAndDelete(recent, grid);
        // Two entries minus the deleted one leaves one in the database.
        assertEquals(1, db.getAllRecent().size());
        assertFalse(texts(grid, R.id.tvName).contains(first));
    }

    @Test
    public void traktCollectionListsWhatTheServiceHoldsAndARemovalRemovesIt() throws Exception {
        Activity home = home();
        // The token must be stored before the collection call, which runs as the signed-in user.
        SettingsTest.signInTrakt();
        // One movie identified only by its TMDB id 1002; the row's title comes from what the
        // service sends back.
        JsonArray movie = new JsonParser().parse("[{\"ids\":{\"tmdb\":1002}}]").getAsJsonArray();
        // blockingFirst waits for the add to finish before the screen opens, so its first load
        // sees the entry.
        TeaMoviesApi.addCollection(movie, "movies").blockingFirst();
        Activity collection = fromDrawer(home, R.id.vCollection);
        GridView grid = collection.findViewById(R.id.gridView);
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals(Arrays.asList("Copper Sky"), texts(grid, R.id.tvName));

        selectFirstAndDelete(collection, grid);
        // The removal runs over the network, so this polls the service's collection until it is
        // empty.
        waitFor(() -> TeaMoviesApi.getCollection("movies").blockingFirst().getAsJsonArray().size() == 0);
        assertEquals(Collections.emptyList(), texts(grid, R.id.tvName));
    }

    @Test
    public void withATokenTheDetailScreensWatchlistGoesToTraktAndShowsBesideTheLocalOne() throws Exception {
        Activity home = home();
        SettingsTest.signInTrakt();
        // A local entry with the token present, so the watchlist screen later shows it beside the
        // Trakt one.
        new DatabaseHelper(home).addWatchList("1001", "The Lantern Keeper", "", "2026", "", "", 0);
        waitFor(() -> home.findViewById(R.id.card) != null);
        home.findViewById(R.id.card).performClick();
        Activity detail = AppRun.next(home);
        TextView title = detail.findViewById(R.id.tvTitle);
        waitFor(() -> title.length() > 0);
        View favorite = detail.findViewById(R.id.vFavorite);
        // Add, remove, add: each tap toggles the Trakt watchlist, and each wait confirms the
        // service state before the next tap.
        tap(favorite);
        waitFor(() -> traktWatchlist().equals(Arrays.asList(title.getText().toString())));
        tap(favorite);
        waitFor(() -> traktWatchlist().isEmpty());
        tap(favorite);
        waitFor(() -> traktWatchlist().size() == 1);
        detail.finish();

        GridView grid = fromDrawer(home, R.id.vWatchlist).findViewById(R.id.gridView);
        waitFor(() -> grid.getChildCount() == 2);
        // Two rows with the local entry first and the Trakt title second; the order is part of
        // what is asserted.
        assertEquals(Arrays.asList("The Lantern Keeper", title.getText().toString()), texts(grid, R.id.tvName));
    }

    @Test
    public void withATokenSaveRecentChecksInOnTraktReplacingTheLastCheckIn() throws Exception {
        // This test opens no activity, so the app is pointed at the StandInServer here.
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        SettingsTest.signInTrakt();
        Recent episode = recent("2001", "Harbor Lights");
        // Type 1 with season 1 and episode position 2 makes the save check in to an episode, which
        // the service reports with the title "The Ferryman".
        episode.setType(1);
        episode.setCurrentSeason(1);
        episode.setEpisodePos(2);
        saveRecent(episode);
        waitFor(() -> watching().has("episode"));
        assertEquals("The Ferryman", watching().getAsJsonObject("episode").get("title").getAsString());

        // A film saved next replaces the episode check-in: the wait is for a "movie" key in what
        // the user is watching.
        saveRecent(recent("1002", "Copper Sky"));
        waitFor(() -> watching().has("movie"));
        assertEquals("Copper Sky", watching().getAsJsonObject("movie").get("title").getAsString());
    }

    /** A click, then the main looper runs (ButterKnife takes the next click only after that). */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Titles of the movies in the signed-in user's Trakt watchlist, in the order the service
     * returns them.
     */
    private static List<String> traktWatchlist() {
        List<String> titles = new ArrayList<>();
        for (JsonElement each : TeaMoviesApi.getWatchlist("movies").blockingFirst().getAsJsonArray()) {
            titles.add(each.getAsJsonObject().getAsJsonObject("movie").get("title").getAsString());
        }
        return titles;
    }

    private static void saveRecent(Recent recent) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveRecentService.class).putExtra("recent", recent);
        // Robolectric only builds the service; startCommand(0, 1) runs its start handling now with
        // flags 0 and start id 1.
        Robolectric.buildService(SaveRecentService.class, intent).create().startCommand(0, 1);
    }

    /** What the signed-in user is checked in to on the stand-in's Trakt. */
    private static JsonObject watching() throws Exception {
        // A direct HTTP request that bypasses the app's own client, with the Trakt version-2
        // headers and the stored token as bearer.
        HttpURLConnection connection = (HttpURLConnection) new URL(StandInServer.start() + "/trakt/users/me/watching").openConnection();
        connection.setRequestProperty("trakt-api-key", "test");
        connection.setRequestProperty("trakt-api-version", "2");
        connection.setRequestProperty("Authorization", "Bearer " + MoviesPreferences.getInstance().getTrakToken());
        // try-with-resources closes the reader and with it the connection's stream.
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** The home screen, opened as the JavaScript does. */
    private static Activity home() {
        MoviesPreferences.getInstance().setDefaultTab(Constants.TAB_MOVIES); // the settings' default tab
        return AppRun.home();
    }

    private static void drawer(Activity home, int item) {
        // Clicks imgBack, then the item, running the main looper after each so the first click's
        // posted work is done before the second.
        home.findViewById(R.id.imgBack).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Activity fromDrawer(Activity home, int item) {
        // The drawer item starts an activity from home, and AppRun.next returns that new screen.
        drawer(home, item);
        return AppRun.next(home);
    }

    private static void selectFirstAndDelete(Activity screen, GridView grid) {
        // Assumes the grid has at least one child, because getChildAt(0) is what gets marked.
        screen.findViewById(R.id.imgSelect).performClick();
        ShadowLooper.idleMainLooper();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        screen.findViewById(R.id.imgDelete).performClick();
        ShadowLooper.idleMainLooper();
    }


    /**
     * Only the id and name are set, and every other field keeps the Recent defaults.
     */
    private static Recent recent(String id, String name) {
        Recent recent = new Recent();
        recent.setId(id);
        recent.setName(name);
        return recent;
    }
}

/*
 * Checks the Discover screen in two layouts: on a wide w1000dp screen as a stack of horizontal
 * rows, one per collection, and on television as a category grid beside a title grid. The first
 * test stores two collection categories in MoviesPreferences as JSON before the home screen opens.
 * It then checks their rows next to the other rows, follows a row header into the full-list
 * activity and follows a card into the detail screen. discover opens the drawer and picks
 * Discover, shown finds a fragment's view by tag, and row and titles locate a row by its header
 * text and read its card titles.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.GenreTest.texts;
import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dorsanex.tvguide.preferences.MoviesPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Test
    @Config(qualifiers = "w1000dp")
    public void discoverShowsARowPerCollectionAndAHeaderOpensTheWholeList() throws Exception {
        // Written before the home screen is opened; the two names given here reappear below as row
        // headers.
        MoviesPreferences.getInstance().setCollectionCate("{\"info\":["
                + "{\"id\":\"themoviedb\",\"list_id\":\"8200\",\"type\":\"themoviedb\",\"name\":\"Rainy Day Picks\"},"
                + "{\"id\":\"trakt_user_one\",\"list_id\":\"reddit-top-250-2017-edition\",\"type\":\"movies\",\"name\":\"Reddit top 2017\"}]}");
        Activity home = discover();
        ViewGroup rows = shown(home, "CollectionsFragment").findViewById(R.id.container);
        // Four rows: the two stored above plus two others. They are compared as sets, so the order
        // in which rows are added does not matter.
        waitFor(() -> rows.getChildCount() == 4);
        assertEquals(new HashSet<>(Arrays.asList("Now Playing", "Popular TV Shows", "Rainy Day Picks", "Reddit top 2017")),
                new HashSet<>(texts(rows, R.id.tvNameCollection)));
        // row takes the child at the header's index among all rows' header texts, so it relies on
        // one header per row.
        View tmdb = row(rows, "Rainy Day Picks");
        assertEquals(Arrays.asList("Paper Harbour", "Saltwater Letters", "Quiet County", "Gearbox Gang"), titles(tmdb));
        View trakt = row(rows, "Reddit top 2017");
        assertEquals(Arrays.asList("Gearbox Gang", "Paper Harbour", "Saltwater Letters"), titles(trakt));

        trakt.findViewById(R.id.vHeader).performClick();
        // The header tap starts a new activity, which AppRun.next brings up from home.
        Activity list = AppRun.next(home);
        GridView grid = list.findViewById(R.id.gridView);
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("Gearbox Gang", "Paper Harbour", "Saltwater Letters"), texts(grid, R.id.nameGrid));
        // Position 1 of the full list is Paper Harbour, whose detail is expected to carry id 1003.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivityMobile.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003, detail.getIntExtra("id", 0));

        ((RecyclerView) tmdb.findViewById(R.id.list_horizontal)).getChildAt(2).performClick();
        // The third card of the Rainy Day Picks row is Quiet County; its detail intent is expected
        // to carry the title and a type of 1.
        detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("Quiet County", detail.getStringExtra("title"));
        assertEquals(1, detail.getIntExtra("type", 0));
    }

    @Test
    @Config(qualifiers = "television")
    public void onTelevisionACategoryShowsItsTitlesAndATitleOpensItsDetail() throws Exception {
        Activity home = discover();
        // On television the Discover fragment has a different tag and shows categories and titles
        // as two grids.
        GridView categories = shown(home, "CollectionFragmentLand").findViewById(R.id.gridViewCate);
        GridView titles = shown(home, "CollectionFragmentLand").findViewById(R.id.gridView);
        // The title grid fills with three titles before any category is chosen.
        waitFor(() -> titles.getChildCount() == 3);
        assertEquals(Arrays.asList("Reddit top 2017", "IMDB Top Rate", "DC Extended", "Marvel"), texts(categories, R.id.tvName));
        // Choosing the third category, DC Extended, reloads the title grid with its two titles.
        categories.performItemClick(categories.getChildAt(2), 2, 2);
        waitFor(() -> titles.getChildCount() == 2);
        assertEquals(Arrays.asList("Copper Sky", "Last Train to Verrin"), texts(titles, R.id.nameGrid));

        titles.performItemClick(titles.getChildAt(0), 0, 0);
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivityLand.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002, detail.getIntExtra("id", 0));
    }

    /** The home screen, opened as the JavaScript does, switched to Discover from the drawer. */
    private static Activity discover() {
        // imgBack opens the drawer. Each click is followed by idling the main looper so that the
        // drawer and the fragment switch finish before any lookups.
        Activity home = AppRun.home();
        home.findViewById(R.id.imgBack).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.vDiscover).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static View shown(Activity home, String tag) {
        // Casts to MainActivity for its support fragment manager; a tag with no fragment yet gives
        // a NullPointerException here.
        return ((MainActivity) home).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static View row(ViewGroup rows, String name) {
        // indexOf returns -1 for an unknown name, and getChildAt(-1) then yields null.
        return rows.getChildAt(texts(rows, R.id.tvNameCollection).indexOf(name));
    }

    private static List<String> titles(View row) {
        return texts((ViewGroup) row.findViewById(R.id.list_horizontal), R.id.tvName);
    }
}

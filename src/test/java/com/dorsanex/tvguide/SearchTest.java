/*
 * Drives search through the app's own screens under Robolectric: a home card opens the detail
 * screen, its search icon opens SearchActivity, and an editor action there starts
 * SearchDetailsActivity, whose result tabs are fragments tagged "s_movies" and "s_tvshow". The
 * first test covers suggestions while typing, paging and pull-to-refresh of the movies grid,
 * switching tabs, and the submitted query showing up in a later SearchActivity. The second covers
 * an empty query that starts nothing and an unmatched query that leaves an empty grid but is still
 * written to SearchHistoryDb. The helpers read state back out of views and give null or an empty
 * list while a fragment is missing, so waitFor can poll them without throwing.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsanex.tvguide.database.SearchHistoryDb;
import com.dorsanex.tvguide.model.Movies;

import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void detailSearchSuggestsThenPagesResultsAndKeepsTheQuery() throws Exception {
        // Set before AppRun.home() so that the home screen reads it as it starts.
        MoviesPreferences.getInstance().setDefaultTab(Constants.TAB_MOVIES); // the settings' default tab
        final MainActivity home = AppRun.home();
        // The card appears only after the home content has loaded, so poll for it before clicking.
        waitFor(() -> home.findViewById(R.id.card) != null);
        home.findViewById(R.id.card).performClick();
        DetailActivityMobile detail = (DetailActivityMobile) AppRun.next(home);
        detail.findViewById(R.id.imgSearch).performClick();
        SearchActivity search = (SearchActivity) AppRun.next(detail);

        EditText field = search.findViewById(R.id.edtSearch);
        field.setText("harbo");
        final ViewGroup suggest = search.findViewById(R.id.lvSuggest);
        // Suggestions come back asynchronously for the prefix; the list is read only once both
        // rows are attached.
        waitFor(() -> suggest.getChildCount() == 2);
        assertEquals(Arrays.asList("Harbor Lights (2025) ", "Paper Harbour (2025) "), texts(suggest, R.id.tvName));

        // setText replaces the field's text, so the query submitted is "r" alone, not "harbor".
        field.setText("r");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final SearchDetailsActivity results = (SearchDetailsActivity) AppRun.next(search);
        // Ten titles is one full page, so this waits for the first page to be shown in full.
        waitFor(() -> titles(results).size() == 10);
        assertEquals("Copper Sky", titles(results).get(0));
        // The stand-in pages by 10: the next page of "r" is empty, so scrolling on adds nothing.
        GridView grid = grid(results);
        // Selecting the tenth row scrolls the grid to its end, where the grid's scrolling would
        // ask for the next page.
        grid.setSelection(9);
        waitFor(() -> grid.getLastVisiblePosition() == 9);
        // Runs a second of queued main-thread work so a next-page answer, if any, has been applied
        // before the count is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(10, titles(results).size());
        // Pulling to refresh loads the first page again.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page(results).findViewById(R.id.refreshLayout))).onRefresh();
        waitFor(() -> titles(results).size() == 10);
        // The TV shows tab takes the movies tab's place.
        results.findViewById(R.id.tvTvshow).performClick();
        waitFor(() -> results.getSupportFragmentManager().findFragmentByTag("s_tvshow") != null);
        // Switching tabs hides the movies fragment rather than removing it, so the tag lookup
        // still finds it.
        assertTrue(results.getSupportFragmentManager().findFragmentByTag("s_movies").isHidden());

        // The list expects "r" only, so the typed "harbo" that fed the suggestions was not stored;
        // only a submitted query is.
        SearchActivity again = (SearchActivity) AppRun.start(new Intent(detail, SearchActivity.class));
        assertEquals(Arrays.asList("r"), texts(again.findViewById(R.id.rcTrending), R.id.tvSuggestion));
    }

    @Test
    public void emptyQueryStaysAndUnknownQueryShowsAnEmptyGrid() throws Exception {
        // Points the app's requests at StandInServer before the activity is started and sends
        // them.
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        SearchActivity search = (SearchActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        EditText field = search.findViewById(R.id.edtSearch);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With the field empty no results screen is started.
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
        assertEquals(View.GONE, search.findViewById(R.id.vHistory).getVisibility());

        field.setText("zzz");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final SearchDetailsActivity results = (SearchDetailsActivity) AppRun.next(search);
        // An empty result leaves no title to wait for, so this waits for the fragment's view and
        // for its loading indicator to go.
        waitFor(() -> page(results) != null && page(results).findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(0, grid(results).getCount());
        // Even a query with no matches is kept in history.
        assertEquals(Arrays.asList("zzz"), new SearchHistoryDb(results).getHistorySearch(10));
    }

    /** The movies tab's view, once it is there. */
    private static View page(SearchDetailsActivity results) {
        // Null until the fragment is added, and getView stays null until its view has been
        // created.
        Fragment shown = results.getSupportFragmentManager().findFragmentByTag("s_movies");
        return shown == null ? null : shown.getView();
    }

    private static GridView grid(SearchDetailsActivity results) {
        // Each call to page looks the fragment up again, so both calls see the same fragment only
        // if it was not replaced in between.
        return page(results) == null ? null : (GridView) page(results).findViewById(R.id.gridView);
    }

    /** The titles that the results grid holds. */
    private static List<String> titles(SearchDetailsActivity results) {
        List<String> titles = new ArrayList<>();
        GridView grid = grid(results);
        // A missing grid yields an empty list, so a waitFor on its size stays false instead of
        // failing.
        for (int i = 0; grid != null && i < grid.getCount(); i++) {
            titles.add(((Movies) grid.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }

    /**
     * Reads the text of the view with that id in each child; only attached children count, so this
     * reflects rows that have been laid out, not the adapter's count.
     */
    private static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

}

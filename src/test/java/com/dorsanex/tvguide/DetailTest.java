/*
 * Opens the movie detail from the first card of the home grid, with standin.today fixed. It checks
 * the fields shown for Copper Sky, toggles the watchlist and watched buttons against
 * DatabaseHelper, and then follows Watch Now and the first suggestion. The property is saved at
 * construction and restored after each test. click idles the main looper after each tap so that
 * the toggle's database write is done before it is asserted.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsanex.tvguide.database.DatabaseHelper;

import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;



@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Read before any test changes it, so restoreToday can return the property to its earlier
     * state.
     */
    private final String today = System.getProperty("standin.today");

    @After
    public void restoreToday() {
        if (today == null) {
            System.clearProperty("standin.today");
        } else {
            System.setProperty("standin.today", today);
        }
    }

    @Test
    public void gridTitleShowsItsDetailsAndKeepsWatchlistAndWatched() throws Exception {
        // Fixing today before 2026-11-20 is what makes the status read as not released yet.
        System.setProperty("standin.today", "2026-11-01");
        // With movies as the default tab, the first card on the home grid is a movie.
        MoviesPreferences.getInstance().setDefaultTab(Constants.TAB_MOVIES); // the settings' default tab
        final MainActivity home = AppRun.home();
        // The card exists only once the home grid's first page has loaded.
        waitFor(() -> home.findViewById(R.id.card) != null);
        home.findViewById(R.id.card).performClick();
        final DetailActivityMobile detail = (DetailActivityMobile) AppRun.next(home);

        final TextView genres = detail.findViewById(R.id.tvCategory);
        final TextView status = detail.findViewById(R.id.tvStatus);
        final ViewGroup suggest = detail.findViewById(R.id.rcSuggest);
        // Genres, status and suggestions each fill in separately, so all three are waited on
        // together before any field is asserted.
        waitFor(() -> genres.length() > 0 && status.length() > 0 && suggest.getChildCount() > 0);
        assertEquals("Copper Sky", text(detail, R.id.tvTitle));
        assertEquals("Action, Science Fiction", genres.getText().toString());
        assertEquals("Pilots race a storm made of machines.", text(detail, R.id.tvDescription));
        assertEquals("124mins", text(detail, R.id.tvDuration));
        assertEquals("Not released yet: 2026-11-20", status.getText().toString());

        // A separate DatabaseHelper reads back what the buttons stored.
        DatabaseHelper db = new DatabaseHelper(detail);
        // Each button toggles, so the second click undoes the first and both states are checked; 0
        // is the watchlist type used for this movie.
        click(detail, R.id.vFavorite);
        assertTrue(db.isWatchlist("1002", 0));
        click(detail, R.id.vFavorite);
        assertFalse(db.isWatchlist("1002", 0));
        click(detail, R.id.imgWatched);
        assertTrue(db.isWatchedMovie("1002"));
        click(detail, R.id.imgWatched);
        assertFalse(db.isWatchedMovie("1002"));

        // Watch Now is expected to open LinkActivity with the same movie id.
        click(detail, R.id.tvWatchNow);
        Intent play = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1002, play.getIntExtra("id", 0));

        // The suggestion's title is read before the tap, because the next detail screen is
        // expected to show that same title.
        String recommended = ((TextView) suggest.getChildAt(0).findViewById(R.id.tvName)).getText().toString();
        suggest.getChildAt(0).performClick();
        DetailActivityMobile next = (DetailActivityMobile) AppRun.next(detail);
        assertEquals(recommended, text(next, R.id.tvTitle));
    }

    private static String text(DetailActivityMobile activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(DetailActivityMobile activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

}

/*
 * Drives the calendar screen opened from the drawer with the system property standin.today set to
 * a fixed day. It checks the shows listed for today, then switches tab through a popup menu and
 * checks the upcoming lists. Each test instance reads the property when it is constructed, and the
 * @After hook puts that value back, so a date set here does not leak into later tests in the same
 * JVM. The popup menu sits in a window of its own, so chooseMenuItem walks every root view that
 * WindowManagerGlobal knows, and find searches each tree depth-first for a ListView holding the
 * menu items.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.fromDrawer;
import static com.dorsanex.tvguide.GenreTest.texts;
import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Captured at construction, before any test sets it, so restoreToday can put back the earlier
     * value or clear it when there was none.
     */
    private final String today = System.getProperty("standin.today");

    @After
    public void restoreToday() {
        // System.setProperty rejects a null value, so an unset property has to be cleared instead.
        if (today == null) {
            System.clearProperty("standin.today");
        } else {
            System.setProperty("standin.today", today);
        }
    }

    @Test
    public void todayAndUpcomingListTheShowsAiringThatDayAndADayWithNoneIsEmpty() throws Exception {
        // In the stand-in's data, 2026-12-15 airs "Harbor Lights" S2E2 and "Office of Small
        // Miracles" S2E1, 2026-12-16 nothing, 2026-12-17 "Signal & Noise" S2E1.
        System.setProperty("standin.today", "2026-12-15");
        CalendarActivity calendar = (CalendarActivity) fromDrawer(R.id.vCalendar);
        // Looking the list up inside the fragment's own view keeps it apart from the upcoming
        // fragment's list, which uses the same id.
        final ListView today = calendar.getSupportFragmentManager().findFragmentByTag("CalendarFragment_today").getView().findViewById(R.id.list_horizontal);
        // The rows arrive asynchronously, so waitFor polls until both of the day's shows are laid
        // out before their texts are read.
        waitFor(() -> today.getChildCount() == 2);
        assertEquals(Arrays.asList("Harbor Lights", "Office of Small Miracles"), texts(today, R.id.tvName));
        assertEquals(Arrays.asList("S2 - E2", "S2 - E1"), texts(today, R.id.tvInfo));

        // Opening the tab chooser posts the popup; idling the main looper lets its window attach
        // before chooseMenuItem searches the windows.
        calendar.findViewById(R.id.vChooseTab).performClick();
        ShadowLooper.idleMainLooper();
        chooseMenuItem(R.id.upcoming);
        ShadowLooper.idleMainLooper();
        View upcoming = calendar.getSupportFragmentManager().findFragmentByTag("UpcomingFragment_upcoming").getView();
        // Switching tab hides the today fragment rather than removing it.
        assertTrue(calendar.getSupportFragmentManager().findFragmentByTag("CalendarFragment_today").isHidden());
        final ListView shows = upcoming.findViewById(R.id.list_horizontal);
        final ProgressBar loading = upcoming.findViewById(R.id.loading);
        // A day with no shows never reaches a row count, so the wait is on the spinner hiding, and
        // the list is then expected to have no rows.
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(Collections.emptyList(), texts(shows, R.id.tvName));

        // Tapping the second tab reloads the same list; exactly one row is then expected.
        upcoming.findViewById(R.id.tvTab2).performClick();
        waitFor(() -> shows.getChildCount() == 1);
        assertEquals(Arrays.asList("Signal & Noise"), texts(shows, R.id.tvName));
        assertEquals(Arrays.asList("S2 - E1"), texts(shows, R.id.tvInfo));
    }

    /** Clicks the item of the popup menu that is shown (a window of its own). */
    private static void chooseMenuItem(int id) {
        // Each attached window is tried in turn. The first ListView whose adapter item is a
        // MenuItem with the wanted id gets the click, with the row view, position and adapter id
        // that a real tap would pass.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            ListView list = find(WindowManagerGlobal.getInstance().getRootView(name));
            // list is null for a window without a ListView, and the loop condition then skips it.
            for (int i = 0; list != null && i < list.getCount(); i++) {
                if (list.getItemAtPosition(i) instanceof MenuItem && ((MenuItem) list.getItemAtPosition(i)).getItemId() == id) {
                    list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                    return;
                }
            }
        }
        // Reached when no window showed the item, for example if the popup had not opened yet.
        throw new AssertionError("no such menu item shown");
    }

    /**
     * Depth-first search that checks the view itself first, then returns the first ListView found
     * among its children, or null; a view that is not a ViewGroup ends the loop at once.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = find(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}

/*
 * Robolectric tests for lite mode. The search screen holds one fragment per type, movies 0 and TV
 * 1, and each fragment's grid holds LiteModeMovie items, read through grid() and titles(). The
 * first test follows a search into a season's detail and an episode's link screen, and then checks
 * the query sent to JavaScript. The second sets the standin.lite_mode system property, so the home
 * screen finishes and opens the list with no key; scrolling to the last row then loads a second
 * page.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.GenreTest.texts;
import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsanex.tvguide.lite_mote_ui.LiteModeDetailActivity;
import com.dorsanex.tvguide.lite_mote_ui.LiteModeLinkActivity;
import com.dorsanex.tvguide.lite_mote_ui.LiteModeSearchDetailActivity;
import com.dorsanex.tvguide.model.lite_mode.LiteModeMovie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LiteModeTest {

    @Test
    public void aSearchListsBothTabsAndAnEpisodeOpensItsLinks() throws Exception {
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        AppRun.launch();
        // A partial key, which matches one film and two seasons of a show.
        final LiteModeSearchDetailActivity search = open("harbo");
        // Each tab loads on its own, so the wait covers both counts.
        waitFor(() -> titles(search, 0).size() == 1 && titles(search, 1).size() == 2);
        assertEquals(Arrays.asList("Paper Harbour"), titles(search, 0));
        assertEquals(Arrays.asList("Harbor Lights Season 1", "Harbor Lights Season 2"), titles(search, 1));

        GridView tv = grid(search, 1);
        tv.performItemClick(tv.getChildAt(0), 0, 0);
        LiteModeDetailActivity detail = (LiteModeDetailActivity) AppRun.next(search);
        final RecyclerView episodes = detail.findViewById(R.id.rcEpisode);
        // Season 1 has four episodes, and all four are laid out as children.
        waitFor(() -> episodes.getChildCount() == 4);
        assertEquals(Arrays.asList("Low Tide", "The Ferryman", "Salt in the Wound", "High Water"), texts(episodes, R.id.tvEpisodeName));

        // Child 1 is the second episode, hence "Episode 2" and episode=2 in the request.
        episodes.getChildAt(1).performClick();
        LiteModeLinkActivity links = (LiteModeLinkActivity) AppRun.next(detail);
        assertEquals("Season 1 - Episode 2", ((TextView) links.findViewById(R.id.tvSubName)).getText().toString());
        List<List<Object>> calls = AppRun.reactContext().getCallsToJavaScript();
        // The newest call to JavaScript is the link request, and its third element is the query
        // string.
        String asked = calls.get(calls.size() - 1).get(2).toString();
        assertTrue(asked, asked.startsWith("type=tv&title=Harbor Lights&year=2025&season=1&episode=2&"));
    }

    @Test
    public void withLiteModeOnTheStartOpensTheListWithoutAKeyThatLoadsItsNextPageAsItScrolls() throws Exception {
        System.setProperty("standin.lite_mode", "true");
        final Activity home;
        try {
            home = AppRun.home();
            // Home finishes itself once it has handed over to the lite list.
            waitFor(home::isFinishing);
        } finally {
            // Cleared in finally, so a failure here cannot leave lite mode on for later tests.
            System.clearProperty("standin.lite_mode");
        }
        final LiteModeSearchDetailActivity list = (LiteModeSearchDetailActivity) AppRun.next(home);
        // The stand-in serves 10 titles a request: the last two come from the next page.
        waitFor(() -> titles(list, 0).size() >= 10);
        // Selecting row 9, the last of the first 10, asks for the next page: 10 plus 2 gives 12.
        grid(list, 0).setSelection(9);
        waitFor(() -> titles(list, 0).size() == 12);
        assertEquals("The Lantern Keeper", titles(list, 0).get(0));
        assertEquals("Midnight Velvet", titles(list, 0).get(11));
    }

    private static LiteModeSearchDetailActivity open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteModeSearchDetailActivity.class);
        intent.putExtra("key", key);
        return (LiteModeSearchDetailActivity) AppRun.start(intent);
    }

    /** The grid of the tab of that type (0 movies, 1 TV), once it is there. */
    private static GridView grid(LiteModeSearchDetailActivity activity, int type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not created yet are skipped.
            if (page.getArguments().getInt("type") == type && page.getView() != null) {
                return page.getView().findViewById(R.id.gridView);
            }
        }
        // Null while the tab does not exist yet; titles() treats that as an empty list.
        return null;
    }

    private static List<String> titles(LiteModeSearchDetailActivity activity, int type) {
        List<String> titles = new ArrayList<>();
        GridView grid = grid(activity, type);
        // getCount counts the adapter's items, not only the laid-out children, so rows off screen
        // are included.
        for (int i = 0; grid != null && i < grid.getCount(); i++) {
            titles.add(((LiteModeMovie) grid.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }
}

/*
 * Opens the category screen from the drawer on a tall h1200dp configuration and checks the eight
 * genre names. It then opens Science Fiction and checks its movie titles, picks 2021 in the filter
 * dialog, and expects one title to remain. texts is a static helper that the other tests also use:
 * it reads one TextView from each laid-out child of a ViewGroup.
 */
package com.dorsanex.tvguide;

import static com.dorsanex.tvguide.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The tall height gives room for all eight genre rows to be laid out at once, since texts reads
 * only laid-out children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GenreTest {

    @Test
    public void genresFromTheStandInShowTheirTitlesAndAYearNarrowsThem() throws Exception {
        CategoryActivity category = (CategoryActivity) AppRun.fromDrawer(R.id.vCategory);

        final RecyclerView genres = category.findViewById(R.id.rcListGenre);
        waitFor(() -> genres.getChildCount() == 8);
        assertEquals(Arrays.asList("Action", "Adventure", "Animation", "Comedy", "Drama", "Horror", "Romance", "Science Fiction"), texts(genres, R.id.tvName));

        // Child 7 is the eighth genre, Science Fiction.
        genres.getChildAt(7).performClick();
        final GenreDetailsPagerActivity pager = (GenreDetailsPagerActivity) AppRun.next(category);
        waitFor(() -> movies(pager).size() == 3);
        assertEquals(Arrays.asList("Copper Sky", "Orbit of Small Things", "A Field of Static"), movies(pager));

        pager.findViewById(R.id.imgFilter).performClick();
        final RecyclerView years = ShadowDialog.getLatestDialog().findViewById(R.id.rcOption);
        // The year list is taken to start at the current year and go back one year per row, so the
        // current year minus 2021 is 2021's position; in 2026, for example, that scrolls to
        // position 5.
        years.scrollToPosition(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2021);
        waitFor(() -> texts(years, R.id.host).contains("2021"));
        // The index is looked up among the laid-out rows, because child index and adapter position
        // differ once the list is scrolled.
        years.getChildAt(texts(years, R.id.host).indexOf("2021")).findViewById(R.id.imgFocus).performClick();
        waitFor(() -> movies(pager).size() == 1);
        assertEquals(Arrays.asList("A Field of Static"), movies(pager));
    }


    /** The titles that the movies page shows (none while it is not there yet). */
    private static List<String> movies(GenreDetailsPagerActivity pager) {
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            // The movies page is the one with type 0 in its arguments. A page whose view is not
            // created yet is skipped, and the resulting empty list keeps waitFor polling.
            if (page.getArguments().getInt("type") == 0 && page.getView() != null) {
                return texts((GridView) page.getView().findViewById(R.id.gridView), R.id.nameGrid);
            }
        }
        return new ArrayList<>();
    }

    static List<String> texts(android.view.ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

}

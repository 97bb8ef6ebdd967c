/*
 * Tests the app's local store through DatabaseHelper under Robolectric, with one test each for
 * watchlist entries, watched episodes, watched movies and recent playback. Each test writes
 * entries, reads them back through the query methods, then deletes them and checks that they are
 * gone.
 */
package com.dorsanex.tvguide.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorsanex.tvguide.model.Recent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * JUnit makes a new test instance for each test method, so each test builds its own helper on
     * the Robolectric application context.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void watchlistEntryIsKeptPerType() {
        // The last argument is the entry type, and the same id under type 0 counts as a separate
        // entry, as the checks below show.
        db.addWatchList("7", "Show", "t", "2001", "i", "c", 1);
        assertTrue(db.isWatchlist("7", 1));
        assertFalse(db.isWatchlist("7", 0));
        assertEquals(1, db.getAllWatchList(1).size());
        assertEquals(0, db.getAllWatchList(0).size());

        // Deleting under the other type leaves the type-1 entry in place, so deletion matches on
        // id and type together.
        db.deleteWatchList("7", 0);
        assertTrue(db.isWatchlist("7", 1));
        db.deleteWatchList("7", 1);
        assertFalse(db.isWatchlist("7", 1));
    }

    @Test
    public void watchedEpisodesAreKeptPerEpisode() {
        // The same episode is added twice, and the checks below still expect it to be found
        // exactly as one episode.
        db.addWatchedEpisode("9", 1, 1, 2);
        db.addWatchedEpisode("9", 1, 1, 2);
        // The last two arguments of the add (1, 2) are the key that is checked here; changing
        // either number, as in (1, 3) or (2, 2), finds nothing.
        assertTrue(db.isWatchedEpisode("9", 1, 2));
        assertFalse(db.isWatchedEpisode("9", 1, 3));
        assertFalse(db.isWatchedEpisode("9", 2, 2));

        db.deleteHistoryEpisode("9", 1, 2);
        assertFalse(db.isWatchedEpisode("9", 1, 2));
    }

    @Test
    public void watchedMovieToggles() {
        db.addWatchedMovie("5", 0);
        assertTrue(db.isWatchedMovie("5"));
        db.deleteHistoryMovies("5");
        assertFalse(db.isWatchedMovie("5"));
    }

    @Test
    public void recentIsOneRowPerTitleAndTheLatestSaveWins() {
        // Title 3 is saved at 1000 with episode 30, then again at 2000 with episode 31; the second
        // save replaces the first instead of adding a row, so titles 3 and 4 leave two rows.
        db.addOrUpdateRecent(recent("3", "30", 1000));
        db.addOrUpdateRecent(recent("4", "40", 10));
        db.addOrUpdateRecent(recent("3", "31", 2000));

        assertEquals(2, db.getAllRecent().size());
        // Title 3 was saved last and has the larger position, so this check alone does not tell
        // which of the two orders the list.
        assertEquals("3", db.getAllRecent().get(0).getId());
        assertEquals("31", db.getRecentFromMoviesID("3").getEpisode_id());
        // Episode 30 was replaced by 31, so a lookup by the old episode id finds nothing.
        assertNull(db.getRecentFromEpisodeId("30"));
        assertEquals(2000, db.getPlayPos("3", "31", 1));
        // A position is returned only when title and episode both match; for the replaced episode
        // 30 the result is 0.
        assertEquals(0, db.getPlayPos("3", "30", 1));

        db.deleteRecent("3");
        assertFalse(db.isRecent("3"));
        assertTrue(db.isRecent("4"));
    }

    /**
     * The type is fixed at 1, the value passed as the third argument to getPlayPos above.
     */
    private static Recent recent(String id, String episodeId, long playPos) {
        Recent recent = new Recent();
        recent.setId(id);
        recent.setEpisode_id(episodeId);
        recent.setType(1);
        recent.setPlayPos(playPos);
        return recent;
    }
}

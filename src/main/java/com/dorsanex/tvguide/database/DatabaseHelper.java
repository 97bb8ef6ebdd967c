/*
 * Gathers every table the app keeps in one SQLite file and gives the screens one method per
 * operation. Each method opens the database through getReadableDatabase or getWritableDatabase and
 * hands it to a static helper class for that table, which holds the SQL. None of the methods
 * closes the database, so SQLiteOpenHelper's cached connection is reused from call to call.
 * Lookups such as isRecent and getPlayPos reuse the recent-table query instead of running SQL of
 * their own.
 */
package com.dorsanex.tvguide.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorsanex.tvguide.model.DownloadItem;
import com.dorsanex.tvguide.model.PushModel;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.model.WatchList;
import com.dorsanex.tvguide.model.Watched;
import com.dorsanex.tvguide.model.stream.M3UItem;

import java.util.ArrayList;

/**
 * The app's SQLite database: the watchlist (WatchListTable), the watched films and episodes
 * (WatchedTable) and the recently played titles (RecentTable), under the names the screens call.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The file name in the app's database directory; SearchHistoryDb keeps its keywords in a
     * separate file of its own.
     */
    private static final String DATABASE_NAME = "tvguide.db";
    /**
     * onCreate runs only when the file does not yet exist, so a table or column added later
     * reaches installed copies only if this number is raised and onUpgrade adds it.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, on the first getReadableDatabase or getWritableDatabase call against a missing
     * file. SQLiteOpenHelper wraps it in a transaction, so a failing createTable leaves no
     * half-made schema behind.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        WatchListTable.createTable(db);
        WatchedTable.createTable(db);
        RecentTable.createTable(db);
        StreamRecentTable.createTable(db);
        DownloadTable.createTable(db);
        NotificationTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addWatchList(String id, String name, String thumb, String year, String info, String cover, int type) {
        WatchListTable.addFilmBookmark(id, name, thumb, year, info, cover, type, getWritableDatabase());
    }

    public void deleteWatchList(String id, int traktType) {
        WatchListTable.deleteBookmark(id, traktType, getWritableDatabase());
    }

    public boolean isWatchlist(String id, int traktType) {
        return WatchListTable.checkExits(id, traktType, getReadableDatabase());
    }

    public ArrayList<WatchList> getAllWatchList(int type) {
        return WatchListTable.getAllItemDatabase(getReadableDatabase(), type);
    }

    public void addWatchedMovie(String id, int type) {
        WatchedTable.addWatchedMovies(id, type, getWritableDatabase());
    }

    public void addWatchedEpisode(String id, int type, int seasonNumber, int episodeNumber) {
        WatchedTable.addWatchedEpisode(id, type, seasonNumber, episodeNumber, getWritableDatabase());
    }

    public boolean isWatchedMovie(String id) {
        return WatchedTable.isWatchedMovie(id, getReadableDatabase());
    }

    public boolean isWatchedEpisode(String id, int seasonNumber, int episodeNumber) {
        return WatchedTable.isWatchedEpispde(id, seasonNumber, episodeNumber, getReadableDatabase());
    }

    public void deleteHistoryMovies(String id) {
        WatchedTable.deleteWatchedMovies(id, getWritableDatabase());
    }

    public void deleteHistoryEpisode(String id, int seasonNumber, int episodeNumber) {
        WatchedTable.deleteWatchedEpisode(id, seasonNumber, episodeNumber, getWritableDatabase());
    }

    public ArrayList<Watched> getAllWatched() {
        return WatchedTable.getAllItemType(getReadableDatabase());
    }

    public void addOrUpdateRecent(Recent recent) {
        RecentTable.addOrUpdate(recent, getWritableDatabase());
    }

    public void deleteRecent(String id) {
        RecentTable.delete(id, getWritableDatabase());
    }

    public ArrayList<Recent> getAllRecent() {
        // A null column makes getWhere skip its where clause and return every recent row, newest
        // save first.
        return RecentTable.getWhere(null, null, getReadableDatabase());
    }

    /**
     * Reuses getRecentFromMoviesID, so it reads a whole row rather than counting.
     */
    public boolean isRecent(String id) {
        return getRecentFromMoviesID(id) != null;
    }

    /**
     * FilmID is the recent table's primary key, so the list holds at most one row.
     */
    public Recent getRecentFromMoviesID(String id) {
        ArrayList<Recent> list = RecentTable.getWhere(RecentTable.Column.FilmID, id, getReadableDatabase());
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Episode ids are not a key, so more than one row could match. The newest save wins because
     * getWhere sorts by rowid descending.
     */
    public Recent getRecentFromEpisodeId(String episodeId) {
        ArrayList<Recent> list = RecentTable.getWhere(RecentTable.Column.EpisodeID, episodeId, getReadableDatabase());
        return list.isEmpty() ? null : list.get(0);
    }

    /** Where playing stopped: a film's saved position, or a show's when the saved episode is this one. */
    public long getPlayPos(String id, String episodeId, int type) {
        // A type of 0 is treated as a film and needs no episode match. For any other type
        // episodeId must be non-null, since equals is called on it. Example: a saved episode "e7"
        // at 42000 gives 42000 when asked for "e7" and 0 when asked for "e8".
        Recent recent = getRecentFromMoviesID(id);
        if (recent == null || (type != 0 && !episodeId.equals(recent.getEpisode_id()))) {
            return 0;
        }
        return recent.getPlayPos();
    }

    /** Saves a played channel in a list of channels (e.g. "stream_recent"), newest first. */
    public void addStreamRecent(M3UItem item, String list) {
        // Another list name keeps a separate ordering; the same URL may appear once in each list.
        StreamRecentTable.add(item, list, getWritableDatabase());
    }

    public ArrayList<M3UItem> getStreamRecent(String list) {
        return StreamRecentTable.get(list, getReadableDatabase());
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert failed.
     * updateDownload later finds the row by this id.
     */
    public long addDownload(ContentValues values) {
        return DownloadTable.insert(values, getWritableDatabase());
    }

    public void updateDownload(DownloadItem item) {
        DownloadTable.update(item, getWritableDatabase());
    }

    public ArrayList<DownloadItem> getAllDownload() {
        return DownloadTable.getAll(getReadableDatabase());
    }

    /** Stores a push notification (service/PushService). */
    public void addNotif(PushModel pushModel) {
        NotificationTable.add(pushModel, getWritableDatabase());
    }

    /** The stored push notifications (NotificationTable), newest first. */
    public ArrayList<PushModel> getAllNotif() {
        return NotificationTable.getAll(getReadableDatabase());
    }
}

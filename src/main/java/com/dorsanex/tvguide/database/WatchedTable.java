/*
 * Records watched movies and episodes in one SQLite table, keyed by the caller's film id plus
 * season and episode numbers. Movie rows leave season and episode NULL, and episode rows fill
 * both. Each add method first runs its matching isWatched query and inserts only when nothing
 * matches, so repeated calls do not duplicate rows. Reads go through getItemfromCursor, which
 * turns rows into Watched objects, and the delete methods remove either every row for an id or a
 * single episode.
 */
package com.dorsanex.tvguide.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsanex.tvguide.model.Watched;

import java.util.ArrayList;

public class WatchedTable {

    /**
     * Table name shared by every statement in this class.
     */
    public static final String NAME = "watched_table_teatv";
    /**
     * FilmType is written on insert but getItemfromCursor never reads it back.
     */
    public class Column {
        public static final String ID = "idp";
        public static final String FilmID = "id"; //film id
        public static final String FilmType = "film_type";
        public static final String SeasonNumber = "season_number";
        public static final String EpisodeNumber = "episode_number";
    }

    public static void createTable(SQLiteDatabase database) {
        String CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE " + NAME +
                "(" +
                Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + // Define table columns
                Column.FilmID + " TEXT," +
                Column.FilmType + " INTEGER," +
                Column.SeasonNumber + " INTEGER," +
                Column.EpisodeNumber + " INTEGER " +
                ")";
        database.execSQL(CREATE_NOTIFICATIONS_TABLE);
    }


    /**
     * Skips the insert when any row has this id, episode rows included; if an episode of id "42"
     * is already recorded, marking "42" as a watched movie adds nothing.
     */
    public static void addWatchedMovies(String FilmID, int type, SQLiteDatabase database) {

        if (!isWatchedMovie(FilmID,database)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(Column.FilmID, FilmID);
            contentValues.put(Column.FilmType, type);

            database.insert(NAME, null, contentValues);
        }
    }


    /**
     * Deduplicates on the id, season and episode together, so different episodes of one show each
     * get a row.
     */
    public static void addWatchedEpisode(String FilmID, int type,int season_number,int episode_number, SQLiteDatabase database) {

        if (!isWatchedEpispde(FilmID,season_number,episode_number,database)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(Column.FilmID, FilmID);
            contentValues.put(Column.EpisodeNumber, episode_number);
            contentValues.put(Column.SeasonNumber, season_number);
            contentValues.put(Column.FilmType, type);

            database.insert(NAME, null, contentValues);
        }
    }
    /**
     * Counts rows by id alone, so an episode row for the same id also returns true.
     */
    public static boolean isWatchedMovie(String FilmID, SQLiteDatabase database) {
        String query = "select * from " + NAME +
                " where " + Column.FilmID + "=?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(FilmID)});

        int rowCount = cursor.getCount();
        cursor.close();
        if (rowCount > 0) {
            return true;
        } else
            return false;

    }


    /**
     * Season and episode are written into the SQL text; movie rows, whose columns are NULL, never
     * match because NULL = n is not true in SQL.
     */
    public static boolean isWatchedEpispde(String FilmID,int season_number, int episode_number, SQLiteDatabase database) {
        String query = "select * from " + NAME +
                " where " + Column.FilmID + "=?"
                +" AND "+ Column.SeasonNumber +"="+season_number
                +" AND "+Column.EpisodeNumber +"="+episode_number;

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(FilmID)});

        int rowCount = cursor.getCount();
        cursor.close();
        if (rowCount > 0) {
            return true;
        } else
            return false;

    }

    /**
     * Loads every watched row, movies and episodes alike; the finally block closes the cursor.
     */
    public static ArrayList<Watched> getAllItemType(SQLiteDatabase database) {
        String query = "select * from " + NAME;
        Cursor cursor = database.rawQuery(query, null);

        try {
            return getItemfromCursor(cursor);
        } finally {
            cursor.close();
        }
    }



    /**
     * A null or empty cursor gives an empty list; type is not copied, and the cursor stays open
     * for the caller.
     */
    public static ArrayList<Watched> getItemfromCursor(Cursor cursor) {
        ArrayList<Watched> arrayList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    String FilmId = cursor.getString(cursor.getColumnIndex(Column.FilmID));
                    int SeasonNumber = cursor.getInt(cursor.getColumnIndex(Column.SeasonNumber));
                    int EpisodeNumber = cursor.getInt(cursor.getColumnIndexOrThrow(Column.EpisodeNumber));


                    Watched watched = new Watched();
                    watched.setmFilmId(FilmId);
                    watched.setEpisodeNumber(EpisodeNumber);
                    watched.setSeasonNumber(SeasonNumber);

                    arrayList.add(watched);

                } while (cursor.moveToNext());
            }
        }
        return arrayList;
    }


    /**
     * Deletes every row for the id, so this also clears all watched episodes of that show.
     */
    public static void deleteWatchedMovies(String FilmID, SQLiteDatabase database) {

        String where = Column.FilmID + "=?" ;

        database.delete(NAME, where, new String[]{String.valueOf(FilmID)});
    }
    /**
     * Removes only the one row matching id, season and episode.
     */
    public static void deleteWatchedEpisode(String FilmID, int SeasonNumber, int EpisodeNumber, SQLiteDatabase database) {

        String where = Column.FilmID + "=?" +" AND " +Column.SeasonNumber+"="+SeasonNumber+
                       " AND "+ Column.EpisodeNumber +"="+EpisodeNumber;

        database.delete(NAME, where, new String[]{String.valueOf(FilmID)});
    }

}

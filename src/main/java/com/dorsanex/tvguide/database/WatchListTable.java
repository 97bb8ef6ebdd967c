/*
 * Stores bookmarked films, seasons and episodes in one SQLite table and reads them back as
 * WatchList objects. The column named by FilmID holds the caller's id, and trakt_type tells the
 * row kinds apart: film bookmarks get 0 or 1, season bookmarks 2, episode bookmarks 3. The add
 * methods insert without checking for duplicates, so callers pair them with the matching
 * checkExits variant. Each lookup or delete also matches the trakt_type, and for seasons and
 * episodes their numbers. The read methods pass their query cursor to getItemfromCursor, and every
 * cursor opened here is closed before the method returns.
 */
package com.dorsanex.tvguide.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsanex.tvguide.model.WatchList;

import java.util.ArrayList;

public class WatchListTable {


    /**
     * Table name used by every query, insert and delete in this class.
     */
    public static final String NAME = "table_bookmark";

    /**
     * Column names for the table; ID is the autoincrement row key, while FilmID is the caller's
     * id, which several rows may share.
     */
    public class Column {
        public static final String ID = "idp";
        public static final String FilmID = "id";
        public static final String FilmThumb = "img_215_311";
        public static final String FilmName = "name";
        public static final String FilmYear = "year";
        public static final String FilmInfo = "info";
        public static final String FilmCover = "cover";
        public static final String Season_number = "season_number";
        public static final String Trakt_type = "trakt_type";
        public static final String Episode_number = "episode_number";
        public static final String Type = "type";


    }

    public static void createTable(SQLiteDatabase database) {


        // No column is unique except ID, so one film id can appear in many rows that differ by
        // trakt_type, season and episode; season and episode stay NULL on rows that do not set
        // them.
        String CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE " + NAME +
                "(" +
                Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + // Define table columns
                Column.FilmID + " TEXT," +
                Column.FilmName + " TEXT," +
                Column.FilmYear + " TEXT," +
                Column.FilmInfo + " TEXT," +
                Column.FilmCover + " TEXT," +
                Column.Season_number+ " INTEGER," +
                Column.Episode_number+ " INTEGER," +
                Column.Trakt_type + " INTEGER," +
                Column.Type + " INTEGER," +
                Column.FilmThumb + " TEXT " +
                ")";


        database.execSQL(CREATE_NOTIFICATIONS_TABLE);
    }


    /**
     * Inserts a film-level bookmark with no season or episode number; nothing here stops a second
     * identical row, so checkExits should be consulted first.
     */
    public static void addFilmBookmark(String FilmID, String FilmName, String FilmThumb,
                                       String FilmYear, String FilmInfo, String FilmCover, int type, SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Column.FilmID, FilmID);
        contentValues.put(Column.FilmName, FilmName);
        contentValues.put(Column.FilmYear, FilmYear);
        contentValues.put(Column.FilmInfo, FilmInfo);
        contentValues.put(Column.FilmThumb, FilmThumb);
        contentValues.put(Column.FilmCover, FilmCover);
        contentValues.put(Column.Type, type);

        // Film bookmarks get trakt_type 0 when type is 0 and 1 for any other value (type 1 or 5
        // both give 1), keeping them apart from season (2) and episode (3) rows with the same id.
        if (type == 0) {
            contentValues.put(Column.Trakt_type, 0);
        } else {
            contentValues.put(Column.Trakt_type, 1);
        }
        database.insert(NAME, null, contentValues);

    }


    /**
     * Deletes every row with this id and trakt_type; with 3 that is every episode bookmark of the
     * id, not a single episode. The id is bound as a parameter and the int is written into the SQL
     * text.
     */
    public static void deleteBookmark(String FilmID,int trak_type, SQLiteDatabase database) {

        String where = Column.FilmID + "=? AND " + Column.Trakt_type+"="+trak_type ;

        database.delete(NAME, where, new String[]{String.valueOf(FilmID)});
    }



    /**
     * True when at least one row has this id and trakt_type; checkCursor closes the cursor.
     */
    public static boolean checkExits(String FilmID,int trak_type, SQLiteDatabase database) {

        String query = "select * from " + NAME + " where " + Column.FilmID + "=?"+" AND " +Column.Trakt_type+"="+ trak_type;


        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(FilmID)});

        return checkCursor(cursor);

    }

    /**
     * Matches only episode bookmarks (trakt_type 3) with the exact season and episode numbers.
     */
    public static boolean checkExitsEpisode(String FilmID,int season_number,int episode_number, SQLiteDatabase database) {

        String query = "select * from " + NAME + " where " + Column.FilmID + "=?"+
                " AND " +Column.Season_number+ "="+ season_number +
                " AND " +Column.Episode_number+ "="+ episode_number+
                " AND " +Column.Trakt_type+ "=3";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(FilmID)});

        return checkCursor(cursor);

    }


    /**
     * Matches only season bookmarks (trakt_type 2) for the given season number.
     */
    public static boolean checkExitsSeason(String FilmID,int season_number, SQLiteDatabase database) {

        String query = "select * from " + NAME + " where " + Column.FilmID + "=?"+
                " AND " +Column.Season_number+ "="+ season_number+
                " AND " +Column.Trakt_type+ "=2";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(FilmID)});

        return checkCursor(cursor);

    }

    /**
     * Matches the id whatever its trakt_type, so a season or episode bookmark also makes this
     * true.
     */
    public static boolean checkExitsNotTraktype(String FilmID, SQLiteDatabase database) {
        String query = "select * from " + NAME + " where " + Column.FilmID + "=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(FilmID)});
        return checkCursor(cursor);

    }
    /**
     * Closes the cursor on both paths, so callers must not use it afterwards; any count of one or
     * more gives true.
     */
    public static boolean checkCursor(Cursor cursor) {
        int rowCount = cursor.getCount();
        if (rowCount > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }


    /**
     * Filters on the Type column, the value callers pass as type, not on trakt_type; the finally
     * block closes the cursor after the list has been built.
     */
    public static ArrayList<WatchList> getAllItemDatabase(SQLiteDatabase database, int type) {

        String query = "select * from " + NAME + " where " + Column.Type + "=" + type;


        Cursor cursor = database.rawQuery(query, null);

        try {
            return getItemfromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    /**
     * Returns every bookmark of every kind, in the order SQLite returns them.
     */
    public static ArrayList<WatchList> getAllItemWatchList(SQLiteDatabase database) {

        String query = "select * from " + NAME ;
        Cursor cursor = database.rawQuery(query, null);

        try {
            return getItemfromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * Builds one WatchList per row; a null or empty cursor gives an empty list. The cursor is left
     * open for the caller to close.
     */
    public static ArrayList<WatchList> getItemfromCursor(Cursor cursor) {
        ArrayList<WatchList> arrayList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    String FilmId = cursor.getString(cursor.getColumnIndex(Column.FilmID));
                    String FilmName = cursor.getString(cursor.getColumnIndex(Column.FilmName));
                    String FilmThumb = cursor.getString(cursor.getColumnIndex(Column.FilmThumb));
                    String FilmYear = cursor.getString(cursor.getColumnIndex(Column.FilmYear));
                    String FilmInfo = cursor.getString(cursor.getColumnIndex(Column.FilmInfo));
                    String Cover = cursor.getString(cursor.getColumnIndex(Column.FilmCover));
                    // Season and episode are looked up with getColumnIndexOrThrow, which throws
                    // IllegalArgumentException if the column is absent; film rows leave these
                    // columns NULL.
                    int season_number = cursor.getInt(cursor.getColumnIndexOrThrow(Column.Season_number));
                    int episode_number = cursor.getInt(cursor.getColumnIndexOrThrow(Column.Episode_number));
                    int type = cursor.getInt(cursor.getColumnIndex(Column.Type));
                    int trakt_type= cursor.getInt(cursor.getColumnIndex(Column.Trakt_type));


                    WatchList watchList = new WatchList();
                    watchList.setMovieID(FilmId);
                    watchList.setMovieName(FilmName);
                    watchList.setMovieThumb(FilmThumb);
                    watchList.setMovieYear(FilmYear);
                    watchList.setMovieDes(FilmInfo);
                    watchList.setBackdrop(Cover);
                    watchList.setSeason_number(season_number);
                    watchList.setEpisode_number(episode_number);
                    watchList.setType(type);
                    watchList.setTrakt_type(trakt_type);
                    arrayList.add(watchList);

                } while (cursor.moveToNext());
            }
        }
        return arrayList;
    }


    /**
     * Inserts a season bookmark with trakt_type fixed at 2 and the episode left NULL; duplicates
     * are possible unless checkExitsSeason is checked first.
     */
    public static void addBookmarkSeason(String id, String name, String thumb, String year, String info, String cover,
                                         int seasonumber, int type, SQLiteDatabase database) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(Column.FilmID, id);
        contentValues.put(Column.FilmName, name);
        contentValues.put(Column.FilmYear, year);
        contentValues.put(Column.FilmInfo, info);
        contentValues.put(Column.FilmThumb, thumb);
        contentValues.put(Column.FilmCover, cover);
        contentValues.put(Column.Season_number,seasonumber);
        contentValues.put(Column.Trakt_type, 2);
        contentValues.put(Column.Type, type);

        database.insert(NAME, null, contentValues);
    }


    /**
     * Inserts an episode bookmark with trakt_type fixed at 3; checkExitsEpisode is the matching
     * duplicate check.
     */
    public static void addBookmarkEpisode(String id, String name, String thumb, String year, String info, String cover,
                                         int seasonumber, int episode_number,int type, SQLiteDatabase database) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(Column.FilmID, id);
        contentValues.put(Column.FilmName, name);
        contentValues.put(Column.FilmYear, year);
        contentValues.put(Column.FilmInfo, info);
        contentValues.put(Column.FilmThumb, thumb);
        contentValues.put(Column.FilmCover, cover);
        contentValues.put(Column.Season_number,seasonumber);
        contentValues.put(Column.Episode_number,episode_number);
        contentValues.put(Column.Trakt_type, 3);
        contentValues.put(Column.Type, type);

        database.insert(NAME, null, contentValues);
    }





}

/*
 * Keeps one resume record per film or show in a single table and maps rows to and from Recent
 * objects. addOrUpdate writes every column with CONFLICT_REPLACE on the FilmID key. A save for an
 * id already stored removes the old row and inserts a fresh one, which moves it to the top of
 * getWhere's rowid-descending order. getWhere serves both the full list and single-column lookups,
 * and delete drops a row by id.
 */
package com.dorsanex.tvguide.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsanex.tvguide.model.Recent;

import java.util.ArrayList;

/**
 * Static helpers over the recent table: one row per film or show id, replaced on each save, so the
 * newest save has the highest rowid.
 */
public class RecentTable {

    public static final String NAME = "table_recent";

    public class Column {
        public static final String FilmID = "id";
        public static final String Name = "name";
        public static final String Year = "year";
        public static final String Thumbnail = "thumbnail";
        public static final String Cover = "cover";
        public static final String Type = "type";
        public static final String CurrentSeason = "current_season";
        public static final String TotalSeason = "total_season";
        public static final String EpisodePos = "episode_pos";
        public static final String EpisodeTotalPos = "episode_total_pos";
        public static final String EpisodeID = "episode_id";
        public static final String Imdb = "imdb";
        public static final String TvdbID = "tvdb_id";
        public static final String Duration = "duration";
        public static final String PlayPos = "play_pos";
    }

    public static void createTable(SQLiteDatabase database) {
        // The key is a TEXT primary key, not INTEGER PRIMARY KEY, so rowid stays a separate value
        // that REPLACE renews on each save.
        database.execSQL("CREATE TABLE " + NAME + "(" +
                Column.FilmID + " TEXT PRIMARY KEY," +
                Column.Name + " TEXT," +
                Column.Year + " TEXT," +
                Column.Thumbnail + " TEXT," +
                Column.Cover + " TEXT," +
                Column.Type + " INTEGER," +
                Column.CurrentSeason + " INTEGER," +
                Column.TotalSeason + " INTEGER," +
                Column.EpisodePos + " INTEGER," +
                Column.EpisodeTotalPos + " INTEGER," +
                Column.EpisodeID + " TEXT," +
                Column.Imdb + " TEXT," +
                Column.TvdbID + " INTEGER," +
                Column.Duration + " INTEGER," +
                Column.PlayPos + " INTEGER" +
                ")");
    }

    /**
     * Every field is written, so a save replaces the whole row. A field left unset in recent
     * overwrites the stored value with whatever its getter returns.
     */
    public static void addOrUpdate(Recent recent, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put(Column.FilmID, recent.getId());
        values.put(Column.Name, recent.getName());
        values.put(Column.Year, recent.getYear());
        values.put(Column.Thumbnail, recent.getThumbnail());
        values.put(Column.Cover, recent.getCover());
        values.put(Column.Type, recent.getType());
        values.put(Column.CurrentSeason, recent.getCurrentSeason());
        values.put(Column.TotalSeason, recent.getTotalSeason());
        values.put(Column.EpisodePos, recent.getEpisodePos());
        values.put(Column.EpisodeTotalPos, recent.getEpisodeTotalPos());
        values.put(Column.EpisodeID, recent.getEpisode_id());
        values.put(Column.Imdb, recent.getImdbId());
        values.put(Column.TvdbID, recent.getTvdb_id());
        values.put(Column.Duration, recent.getDuration());
        values.put(Column.PlayPos, recent.getPlayPos());
        // REPLACE deletes the conflicting row before inserting. The new row gets a new rowid,
        // normally one past the current largest, and that is what sorts it first.
        database.insertWithOnConflict(NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void delete(String filmID, SQLiteDatabase database) {
        // An id with no row deletes nothing.
        database.delete(NAME, Column.FilmID + "=?", new String[]{filmID});
    }

    /** The rows where column equals value, newest save first. */
    public static ArrayList<Recent> getWhere(String column, String value, SQLiteDatabase database) {
        // column is joined into the SQL text, so it must be one of the Column constants; only
        // value is bound as a parameter. A null column skips the where clause and returns every
        // row.
        Cursor cursor = column == null
                ? database.rawQuery("select * from " + NAME + " order by rowid desc", null)
                : database.rawQuery("select * from " + NAME + " where " + column + "=? order by rowid desc", new String[]{value});
        ArrayList<Recent> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Recent recent = new Recent();
            recent.setId(cursor.getString(cursor.getColumnIndexOrThrow(Column.FilmID)));
            recent.setName(cursor.getString(cursor.getColumnIndexOrThrow(Column.Name)));
            recent.setYear(cursor.getString(cursor.getColumnIndexOrThrow(Column.Year)));
            recent.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow(Column.Thumbnail)));
            recent.setCover(cursor.getString(cursor.getColumnIndexOrThrow(Column.Cover)));
            recent.setType(cursor.getInt(cursor.getColumnIndexOrThrow(Column.Type)));
            recent.setCurrentSeason(cursor.getInt(cursor.getColumnIndexOrThrow(Column.CurrentSeason)));
            recent.setTotalSeason(cursor.getInt(cursor.getColumnIndexOrThrow(Column.TotalSeason)));
            recent.setEpisodePos(cursor.getInt(cursor.getColumnIndexOrThrow(Column.EpisodePos)));
            recent.setEpisodeTotalPos(cursor.getInt(cursor.getColumnIndexOrThrow(Column.EpisodeTotalPos)));
            recent.setEpisode_id(cursor.getString(cursor.getColumnIndexOrThrow(Column.EpisodeID)));
            recent.setImdb(cursor.getString(cursor.getColumnIndexOrThrow(Column.Imdb)));
            // These are read as long. SQLite's INTEGER holds 64 bits, so large values such as a
            // position in milliseconds come back whole.
            recent.setTvdb_id(cursor.getLong(cursor.getColumnIndexOrThrow(Column.TvdbID)));
            recent.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(Column.Duration)));
            recent.setPlayPos(cursor.getLong(cursor.getColumnIndexOrThrow(Column.PlayPos)));
            list.add(recent);
        }
        cursor.close();
        return list;
    }
}

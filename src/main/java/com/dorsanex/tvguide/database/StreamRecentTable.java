/*
 * Saves played channels under a named list and reads one list back as M3UItem objects. The
 * composite key of URL and list lets the same channel sit in several lists at once. Through
 * CONFLICT_REPLACE, add keeps each channel only once within a list and moves a re-saved channel to
 * the top. get filters by list name and orders by rowid descending, so its first item is the last
 * one saved.
 */
package com.dorsanex.tvguide.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsanex.tvguide.model.stream.M3UItem;

import java.util.ArrayList;

/**
 * Static helpers over the saved channels: one row per channel URL and list (e.g. "stream_recent"),
 * replaced on each save, so the newest save has the highest rowid.
 */
public class StreamRecentTable {

    public static final String NAME = "table_stream";

    public class Column {
        public static final String Url = "url";
        public static final String List = "list";
        public static final String Name = "name";
        public static final String Icon = "icon";
        public static final String Duration = "duration";
        public static final String ChanelName = "chanel_name";
        public static final String ChanelPath = "chanel_path";
    }

    public static void createTable(SQLiteDatabase database) {
        // The composite key is not an INTEGER PRIMARY KEY, so rowid stays separate and is renewed
        // each time REPLACE rewrites a row.
        database.execSQL("CREATE TABLE " + NAME + "(" +
                Column.Url + " TEXT," +
                Column.List + " TEXT," +
                Column.Name + " TEXT," +
                Column.Icon + " TEXT," +
                Column.Duration + " TEXT," +
                Column.ChanelName + " TEXT," +
                Column.ChanelPath + " TEXT," +
                "PRIMARY KEY (" + Column.Url + "," + Column.List + "))");
    }

    /**
     * Every column is rewritten on conflict, so a re-save also refreshes the name, icon, duration
     * and channel fields. Example: saving URL u in "stream_recent" twice leaves one row, while
     * saving it in a second list adds another row.
     */
    public static void add(M3UItem item, String list, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put(Column.Url, item.getItemUrl());
        values.put(Column.List, list);
        values.put(Column.Name, item.getItemName());
        values.put(Column.Icon, item.getItemIcon());
        values.put(Column.Duration, item.getItemDuration());
        values.put(Column.ChanelName, item.getChanel_name());
        values.put(Column.ChanelPath, item.getChanel_path());
        database.insertWithOnConflict(NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The channels of one list, newest save first. */
    public static ArrayList<M3UItem> get(String list, SQLiteDatabase database) {
        // A list name with no rows gives an empty list, not null. The list column is not copied
        // back onto the items.
        Cursor cursor = database.rawQuery("select * from " + NAME + " where " + Column.List + "=? order by rowid desc", new String[]{list});
        ArrayList<M3UItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            M3UItem item = new M3UItem();
            item.setItemUrl(cursor.getString(cursor.getColumnIndexOrThrow(Column.Url)));
            item.setItemName(cursor.getString(cursor.getColumnIndexOrThrow(Column.Name)));
            item.setItemIcon(cursor.getString(cursor.getColumnIndexOrThrow(Column.Icon)));
            item.setItemDuration(cursor.getString(cursor.getColumnIndexOrThrow(Column.Duration)));
            item.setChanel_name(cursor.getString(cursor.getColumnIndexOrThrow(Column.ChanelName)));
            item.setChanel_path(cursor.getString(cursor.getColumnIndexOrThrow(Column.ChanelPath)));
            items.add(item);
        }
        cursor.close();
        return items;
    }
}

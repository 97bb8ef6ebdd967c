/*
 * Stores download requests in one table and turns its rows back into DownloadItem objects. insert
 * returns the AUTOINCREMENT id that update later uses to match a row. update rewrites only the
 * state and the two byte counts, leaving the name, URL and path as they were inserted. The percent
 * and Mb text are not columns; setSizes derives them from the byte counts when getAll rebuilds
 * each item.
 */
package com.dorsanex.tvguide.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsanex.tvguide.commons.DownloadState;
import com.dorsanex.tvguide.model.DownloadItem;

import java.util.ArrayList;

/**
 * Static helpers over the downloads: one row per enqueued request, with its state and byte counts
 * (commons.DownloadState; a new row is NEW).
 */
public class DownloadTable {

    public static final String NAME = "table_download";

    public class Column {
        public static final String ID = "id";
        public static final String Name = "name";
        public static final String Description = "description";
        public static final String Url = "url";
        public static final String FilePath = "file_path";
        public static final String State = "state";
        public static final String CurrentSize = "current_size";
        public static final String TotalSize = "total_size";
    }

    /**
     * Columns left out of an insert's ContentValues take their defaults: state NEW and both sizes
     * 0.
     */
    public static void createTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE " + NAME + "(" +
                Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                Column.Name + " TEXT," +
                Column.Description + " TEXT," +
                Column.Url + " TEXT," +
                Column.FilePath + " TEXT," +
                Column.State + " INTEGER DEFAULT " + DownloadState.NEW + "," +
                Column.CurrentSize + " INTEGER DEFAULT 0," +
                Column.TotalSize + " INTEGER DEFAULT 0" +
                ")");
    }

    public static long insert(ContentValues values, SQLiteDatabase database) {
        return database.insert(NAME, null, values);
    }

    public static void update(DownloadItem item, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put(Column.State, item.getState());
        values.put(Column.CurrentSize, item.getCurrentSize());
        values.put(Column.TotalSize, item.getTotalSize());
        // The id comes back from getAll as a string. Because of the column's integer affinity,
        // SQLite matches "12" with row 12. An id with no row updates nothing.
        database.update(NAME, values, Column.ID + "=?", new String[]{item.getId()});
    }

    /** All downloads, oldest first. */
    public static ArrayList<DownloadItem> getAll(SQLiteDatabase database) {
        // Ordering by the AUTOINCREMENT id gives insertion order.
        Cursor cursor = database.rawQuery("select * from " + NAME + " order by " + Column.ID, null);
        ArrayList<DownloadItem> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            DownloadItem item = new DownloadItem();
            item.setId(cursor.getString(cursor.getColumnIndexOrThrow(Column.ID)));
            item.setName(cursor.getString(cursor.getColumnIndexOrThrow(Column.Name)));
            item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(Column.Url)));
            item.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(Column.FilePath)));
            item.setState(cursor.getInt(cursor.getColumnIndexOrThrow(Column.State)));
            setSizes(item, cursor.getLong(cursor.getColumnIndexOrThrow(Column.CurrentSize)), cursor.getLong(cursor.getColumnIndexOrThrow(Column.TotalSize)));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /** Sets the byte counts with the percent and the Mb strings that go with them. */
    public static void setSizes(DownloadItem item, long current, long total) {
        item.setCurrentSize(current);
        item.setTotalSize(total);
        // A total of 0 gives 0 instead of dividing by zero. current is multiplied by 100 before
        // the long division so the result keeps its precision: 52428800 of 104857600 bytes gives
        // 50.
        item.setPercent(total > 0 ? (int) (current * 100 / total) : 0);
        // Whole mebibytes, truncated: 1572864 bytes (1.5 × 1048576) shows as "1Mb".
        item.setCurrentSizeMb(current / (1024 * 1024) + "Mb");
        item.setTotalSizeMb(total / (1024 * 1024) + "Mb");
    }
}

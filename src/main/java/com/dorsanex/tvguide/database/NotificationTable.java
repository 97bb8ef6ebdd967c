/*
 * Appends each received push notification as a new row and reads them all back as PushModel
 * objects. The table has no primary key, so storing the same id twice gives two rows. The order
 * comes from the implicit rowid, which grows with each insert.
 */
package com.dorsanex.tvguide.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsanex.tvguide.model.PushModel;

import java.util.ArrayList;

/**
 * Static helpers over the stored push notifications, newest first.
 */
public class NotificationTable {

    public static final String NAME = "table_notification";

    public class Column {
        public static final String FilmID = "id";
        public static final String Title = "title";
        public static final String Type = "type";
        public static final String Year = "year";
    }

    /**
     * There is no key or uniqueness constraint, so add never replaces an earlier row.
     */
    public static void createTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE " + NAME + "(" +
                Column.FilmID + " TEXT," +
                Column.Title + " TEXT," +
                Column.Type + " INTEGER," +
                Column.Year + " TEXT" +
                ")");
    }

    public static void add(PushModel pushModel, SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Column.FilmID, pushModel.getId());
        contentValues.put(Column.Title, pushModel.getTitle());
        contentValues.put(Column.Type, pushModel.getType());
        contentValues.put(Column.Year, pushModel.getYear());
        // SQLiteDatabase.insert reports a failure by returning -1 rather than by throwing, and the
        // result is not used here.
        database.insert(NAME, null, contentValues);
    }

    public static ArrayList<PushModel> getAll(SQLiteDatabase database) {
        // Sorting by rowid descending puts the latest insert first.
        Cursor cursor = database.rawQuery("select * from " + NAME + " order by rowid desc", null);
        ArrayList<PushModel> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            PushModel pushModel = new PushModel();
            pushModel.setId(cursor.getString(cursor.getColumnIndexOrThrow(Column.FilmID)));
            pushModel.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(Column.Title)));
            pushModel.setType(cursor.getInt(cursor.getColumnIndexOrThrow(Column.Type)));
            pushModel.setYear(cursor.getString(cursor.getColumnIndexOrThrow(Column.Year)));
            list.add(pushModel);
        }
        cursor.close();
        return list;
    }
}

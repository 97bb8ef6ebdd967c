/*
 * Keeps search keywords in their own SQLite file, in a table with a single column. insertKeyword
 * deletes any row with the same text before inserting it again, so that keyword gets the newest
 * rowid. getHistorySearch reads the rows by descending rowid, up to a limit.
 */
package com.dorsanex.tvguide.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The searched keywords, newest first. A keyword searched again moves to the front instead of
 * standing twice.
 */
public class SearchHistoryDb extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "search_history.db";
    private static final String NAME = "table_search_history";
    private static final String KEYWORD = "keyword";

    public SearchHistoryDb(Context context) {
        // Version 1 with an empty onUpgrade, so the schema stays exactly as onCreate writes it.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + NAME + "(" + KEYWORD + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertKeyword(String keyword) {
        SQLiteDatabase db = getWritableDatabase();
        // The match uses SQLite's default case-sensitive comparison, so "Dune" and "dune" are kept
        // as two entries.
        db.delete(NAME, KEYWORD + " = ?", new String[]{keyword});
        ContentValues values = new ContentValues();
        values.put(KEYWORD, keyword);
        db.insert(NAME, null, values);
    }

    public ArrayList<String> getHistorySearch(int limit) {
        Cursor cursor = getReadableDatabase().rawQuery("select " + KEYWORD + " from " + NAME + " order by rowid desc limit ?",
                new String[]{String.valueOf(limit)});
        ArrayList<String> keywords = new ArrayList<>();
        while (cursor.moveToNext()) {
            keywords.add(cursor.getString(0));
        }
        cursor.close();
        return keywords;
    }
}

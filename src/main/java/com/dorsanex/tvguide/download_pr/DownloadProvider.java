/*
 * Stores each download that DownloadManager enqueues and starts DownloadService to carry it out.
 * Only insert is served: query and getType return null, and delete and update return 0, so this
 * provider can't be used to read or change stored downloads.
 */
package com.dorsanex.tvguide.download_pr;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.dorsanex.tvguide.database.DatabaseHelper;

/**
 * Takes the downloads that DownloadManager enqueues: stores each one (DatabaseHelper) and starts
 * DownloadService.
 */
public class DownloadProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A new DatabaseHelper is made for each insert, and the row id that addDownload returns
        // becomes the id that DownloadManager.enqueue hands back.
        long id = new DatabaseHelper(getContext()).addDownload(values);
        // The service is started for every insert. Each start scans all stored downloads, so a
        // start that finds nothing new just ends.
        getContext().startService(new Intent(getContext(), DownloadService.class));
        // The id is appended to the caller's uri, which is what ContentUris.parseId in
        // DownloadManager reads back.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

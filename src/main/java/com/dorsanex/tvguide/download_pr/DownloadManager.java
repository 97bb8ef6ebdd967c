package com.dorsanex.tvguide.download_pr;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;

import com.dorsanex.tvguide.database.DownloadTable;

import java.io.File;

/**
 * Enqueues downloads with the app's DownloadProvider (authority: package name + ".downloads"),
 * which stores them and starts DownloadService to carry them out.
 */
public class DownloadManager {
    private final ContentResolver resolver;
    private final Uri contentUri;

    public DownloadManager(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.contentUri = Uri.parse("content://" + packageName + ".downloads/downloads");
    }

    /** Returns the id of the download. */
    public long enqueue(Request request) {
        return ContentUris.parseId(resolver.insert(contentUri, request.values));
    }

    public static class Request {
        private final ContentValues values = new ContentValues();

        public Request(Uri uri) {
            values.put(DownloadTable.Column.Url, uri.toString());
        }

        public Request setTitle(String title) {
            values.put(DownloadTable.Column.Name, title);
            return this;
        }

        public Request setDescription(String description) {
            values.put(DownloadTable.Column.Description, description);
            return this;
        }

        /** The file subPath in dirType: a folder of the external storage, or an absolute path. */
        public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = new File(dirType).isAbsolute() ? new File(dirType) : Environment.getExternalStoragePublicDirectory(dirType);
            values.put(DownloadTable.Column.FilePath, new File(dir, subPath).getAbsolutePath());
            return this;
        }
    }
}

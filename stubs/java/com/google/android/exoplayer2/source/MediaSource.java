// Stand-in for ExoPlayer r2.4's MediaSource (an interface there; here the base of the stand-in
// sources): an address and the data source factory that reads it. open() is what the stand-in
// player does with it: reads the whole address and counts its bytes.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class MediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    protected MediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Reads the source through and returns its length in bytes. */
    public long open() throws IOException {
        InputStream in;
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            in = new FileInputStream(new File(uri.getPath()));
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            DataSource dataSource = dataSourceFactory.createDataSource();
            if (dataSource instanceof HttpDataSource) {
                for (Map.Entry<String, String> property : ((HttpDataSource) dataSource).getRequestProperties().entrySet()) {
                    connection.setRequestProperty(property.getKey(), property.getValue());
                }
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("Response code: " + connection.getResponseCode());
            }
            in = connection.getInputStream();
        }
        try {
            long length = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                length += n;
            }
            return length;
        } finally {
            in.close();
        }
    }
}

// Stand-in for ExoPlayer r2.4's DefaultHttpDataSourceFactory: makes HTTP sources that carry the
// user agent and the default request properties.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    private final Map<String, String> requestProperties = new HashMap<>();

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener) {
        requestProperties.put("User-Agent", userAgent);
    }

    public void setDefaultRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    @Override
    public HttpDataSource createDataSource() {
        final Map<String, String> properties = new HashMap<>(requestProperties);
        return () -> properties;
    }
}

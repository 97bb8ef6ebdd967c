// Stand-in for ExoPlayer r2.4's HttpDataSource: an HTTP source with request properties.
package com.google.android.exoplayer2.upstream;

import java.util.Map;

public interface HttpDataSource extends DataSource {

    Map<String, String> getRequestProperties();

    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();
    }
}

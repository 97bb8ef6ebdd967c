// Stand-in for ExoPlayer r2.4's HttpMediaDrmCallback (asks a licence server for DRM keys).
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Map;

public final class HttpMediaDrmCallback {

    public HttpMediaDrmCallback(String defaultUrl, HttpDataSource.Factory dataSourceFactory,
            Map<String, String> keyRequestProperties) {
    }
}

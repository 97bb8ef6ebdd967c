// Stand-in for ExoPlayer r2.4's DefaultSsChunkSource: only its factory is used.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}

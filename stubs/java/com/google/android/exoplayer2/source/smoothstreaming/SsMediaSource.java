// Stand-in for ExoPlayer r2.4's SsMediaSource: a SmoothStreaming manifest address.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource extends MediaSource {

    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            DefaultSsChunkSource.Factory chunkSourceFactory, Handler eventHandler, Object eventListener) {
        // The chunk source factory and event arguments are ignored here.
        super(manifestUri, manifestDataSourceFactory);
    }
}

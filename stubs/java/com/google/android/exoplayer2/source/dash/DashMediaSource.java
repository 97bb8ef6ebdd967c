// Stand-in for ExoPlayer r2.4's DashMediaSource: a DASH manifest address.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends MediaSource {

    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            DefaultDashChunkSource.Factory chunkSourceFactory, Handler eventHandler, Object eventListener) {
        // The chunk source factory and event arguments are ignored here.
        super(manifestUri, manifestDataSourceFactory);
    }
}

// Stand-in for ExoPlayer r2.4's ExtractorMediaSource: a plain media file (mp4, mkv, ...).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource extends MediaSource {

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        // Keeps only the address and factory; other arguments are ignored.
        super(uri, dataSourceFactory);
    }
}

// Stand-in for ExoPlayer r2.4's ExoPlayerFactory: makes the stand-in SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, MappingTrackSelector trackSelector,
            DefaultLoadControl loadControl, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
            int extensionRendererMode) {
        // All arguments are ignored here; ExoPlayer builds its renderers from them.
        return new SimpleExoPlayer();
    }
}

// Stand-in for ExoPlayer r2.4's DrmSessionManager (protected content; none can be played here).
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
}

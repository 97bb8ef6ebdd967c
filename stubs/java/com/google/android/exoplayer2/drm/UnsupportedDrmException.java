// Stand-in for ExoPlayer r2.4's UnsupportedDrmException.
package com.google.android.exoplayer2.drm;

/**
 * Carries a DRM failure's reason code.
 */
public final class UnsupportedDrmException extends Exception {

    public static final int REASON_UNSUPPORTED_SCHEME = 1;

    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}

// Stand-in for ExoPlayer r2.4's FrameworkMediaCrypto (the platform's media crypto).
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {
}

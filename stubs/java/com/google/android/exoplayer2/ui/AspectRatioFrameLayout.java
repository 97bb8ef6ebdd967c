// Stand-in for ExoPlayer r2.4's AspectRatioFrameLayout: only its resize modes are used.
package com.google.android.exoplayer2.ui;

public final class AspectRatioFrameLayout {

    public static final int RESIZE_MODE_FIT = 0;

    private AspectRatioFrameLayout() {
    }
}

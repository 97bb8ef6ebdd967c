// Stand-in for ExoPlayer r2.4's PlaybackControlView: only its visibility listener is used (the app
// draws its own controls).
package com.google.android.exoplayer2.ui;

public final class PlaybackControlView {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private PlaybackControlView() {
    }
}

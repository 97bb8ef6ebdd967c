// Stand-in for ExoPlayer r2.4's TransferListener (ExoPlayer is a video renderer; not served at r2.4).
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}

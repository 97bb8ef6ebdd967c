// Stand-in for ExoPlayer r2.4's PlaybackParameters: the stand-in player plays at normal speed only.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}

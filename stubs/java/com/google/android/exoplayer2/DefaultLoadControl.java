// Stand-in for ExoPlayer r2.4's DefaultLoadControl: the stand-in player loads a source at once.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}

// Stand-in for ExoPlayer r2.4's TrackSelectionArray: the stand-in player reports no selections.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}

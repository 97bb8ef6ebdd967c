// Stand-in for ExoPlayer r2.4's BehindLiveWindowException (a live stream moved past the position).
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
}

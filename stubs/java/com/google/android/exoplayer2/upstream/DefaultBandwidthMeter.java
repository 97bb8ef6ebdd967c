// Stand-in for ExoPlayer r2.4's DefaultBandwidthMeter (no transfer is measured here).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements TransferListener<Object> {
}

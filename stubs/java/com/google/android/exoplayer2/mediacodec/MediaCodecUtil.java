// Stand-in for ExoPlayer r2.4's MediaCodecUtil: only the error of a failed decoder query.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {

    public static class DecoderQueryException extends Exception {
    }
}

// Stand-in for ExoPlayer r2.4's DefaultExtractorsFactory (the container formats a file may have).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}

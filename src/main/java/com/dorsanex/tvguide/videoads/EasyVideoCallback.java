/*
 * Receives EasyVideoPlayer's events; most pass the player itself, onRetry and onSubmit also carry
 * a source Uri, and onBuffering gets only a percentage.
 */
package com.dorsanex.tvguide.videoads;

import android.net.Uri;

/**
 * What EasyVideoPlayer reports while it prepares and plays its source.
 */
public interface EasyVideoCallback {
    void onStarted(EasyVideoPlayer player);

    void onPaused(EasyVideoPlayer player);

    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player);

    /**
     * percent is MediaPlayer's buffering progress, from 0 to 100.
     */
    void onBuffering(int percent);

    void onError(EasyVideoPlayer player, Exception e);

    void onCompletion(EasyVideoPlayer player);

    void onRetry(EasyVideoPlayer player, Uri source);

    void onSubmit(EasyVideoPlayer player, Uri source);
}

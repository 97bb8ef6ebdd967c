/*
 * Wraps one MediaPlayer in a FrameLayout that holds a SurfaceView, and passes the player's
 * prepared, buffering, completion and error events on to an optional callback. The prepared and
 * startWhenPrepared flags let start() be called before the asynchronous preparation ends: the
 * request is remembered and carried out in onPrepared. The surface callbacks attach and detach the
 * display, and removing the view from its window releases the player.
 */
package com.dorsanex.tvguide.videoads;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * A video view over Android's MediaPlayer: setSource prepares the source, start plays it once it
 * is prepared, and the callback hears of each step, of buffering, errors and the end.
 */
public class EasyVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SurfaceHolder.Callback {
    /**
     * Created once per view and released in onDetachedFromWindow; a released MediaPlayer cannot be
     * used again.
     */
    private final MediaPlayer player = new MediaPlayer();
    private EasyVideoCallback callback;
    private boolean prepared;
    /**
     * Set when start() runs before preparation finishes, so that onPrepared calls start() again
     * once prepared is true.
     */
    private boolean startWhenPrepared;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surface.getHolder().addCallback(this);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        try {
            // setDataSource may throw an IOException, which goes to onError; otherwise
            // prepareAsync returns at once and onPrepared fires later.
            player.setDataSource(getContext(), source);
            if (callback != null) callback.onPreparing(this);
            player.prepareAsync();
        } catch (IOException e) {
            if (callback != null) callback.onError(this, e);
        }
    }

    public void start() {
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        player.start();
        if (callback != null) callback.onStarted(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (callback != null) callback.onPrepared(this);
        if (startWhenPrepared) start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (callback != null) callback.onBuffering(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (callback != null) callback.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (callback != null) callback.onError(this, new Exception("Media player error " + what + " (" + extra + ")"));
        // Returning true tells MediaPlayer the error was handled, so it does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Video can be drawn only once the surface exists; until then the player has no display.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.release();
    }
}

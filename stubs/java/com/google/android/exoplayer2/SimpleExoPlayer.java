// Stand-in for ExoPlayer r2.4's SimpleExoPlayer (a video renderer; not served at r2.4). It takes the
// media source, opens its address on a worker thread (the bytes of an http(s) or file address,
// sent with the data source's request properties) and reports state as a player would: buffering,
// then ready with a duration of one second per BYTES_PER_SECOND bytes, or a source error. While
// ready and playing, the position follows the clock until the end, where it reports "ended".
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    public static final long BYTES_PER_SECOND = 10000;

    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Callbacks run on the main looper here; ExoPlayer posts them to its creating thread's looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long duration = C.TIME_UNSET;
    private long position;
    private long since;
    private int generation;

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            position = duration;
            setState(STATE_ENDED);
        }
    };

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * resetState is ignored here.
     */
    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            position = 0;
        }
        final int load = ++generation;
        duration = C.TIME_UNSET;
        setState(STATE_BUFFERING);
        // Reads the whole source before going ready and never calls onTimelineChanged, unlike
        // ExoPlayer, which loads in pieces and reports the timeline.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long bytes = 0;
                IOException error = null;
                try {
                    bytes = mediaSource.open();
                } catch (IOException e) {
                    error = e;
                }
                final long loaded = bytes;
                final IOException failed = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load != generation) {
                            return;
                        }
                        if (failed != null) {
                            setState(STATE_IDLE);
                            for (EventListener listener : listeners) {
                                listener.onPlayerError(ExoPlaybackException.createForSource(failed));
                            }
                            return;
                        }
                        // Duration comes from the byte count here, not from the media: 25,000
                        // bytes give 25,000 * 1000 / 10,000 = 2,500 ms.
                        duration = loaded * 1000 / BYTES_PER_SECOND;
                        position = Math.min(position, duration);
                        for (EventListener listener : listeners) {
                            listener.onTracksChanged(new TrackGroupArray(), new TrackSelectionArray());
                        }
                        setState(STATE_READY);
                    }
                });
            }
        }, "stand-in-player").start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        position = getCurrentPosition();
        since = SystemClock.elapsedRealtime();
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            changed();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, duration == C.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
        since = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED && position < duration) {
            setState(STATE_READY);
        } else {
            changed();
        }
    }

    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            return Math.min(duration, position + SystemClock.elapsedRealtime() - since);
        }
        return position;
    }

    public long getBufferedPosition() {
        return state == STATE_READY || state == STATE_ENDED ? duration : position;
    }

    public long getDuration() {
        return duration;
    }

    public void release() {
        generation++;
        handler.removeCallbacks(end);
        listeners.clear();
        state = STATE_IDLE;
    }

    private void setState(int state) {
        position = getCurrentPosition();
        since = SystemClock.elapsedRealtime();
        this.state = state;
        changed();
    }

    /** Tells the listeners the state, and times the end while playing. */
    private void changed() {
        handler.removeCallbacks(end);
        if (state == STATE_READY && playWhenReady) {
            handler.postDelayed(end, duration - position);
        }
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}

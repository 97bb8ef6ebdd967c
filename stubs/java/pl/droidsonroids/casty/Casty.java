// Stand-in for Casty (Chromecast sender library) with one cast device on the network: a tap on a
// cast button (MediaRouteButton) set up here connects it, as picking the device in the real route
// dialog does, and calls this Casty's OnConnectChangeListener. The session is the app's: every
// Casty sees it, and hears of it as its activity resumes while it runs; it starts anew with the app
// (configure, called as the app starts).
package pl.droidsonroids.casty;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.view.View;

public class Casty {

    private static String receiverId;

    /** The one device: whether a session runs with it, and the media it was asked to play. */
    static boolean connected;
    static MediaData playing;

    private final CastyPlayer player = new CastyPlayer();
    private OnConnectChangeListener listener;

    public interface OnConnectChangeListener {
        void onConnected();

        void onDisconnected();
    }

    public static void configure(String receiverApplicationId) {
        receiverId = receiverApplicationId;
        connected = false;
        playing = null;
    }

    public static Casty create(final Activity activity) {
        final Casty casty = new Casty();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity && connected && casty.listener != null) {
                    casty.listener.onConnected();
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }
        });
        return casty;
    }

    public Casty withMiniController() {
        return this;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setOnConnectChangeListener(OnConnectChangeListener listener) {
        this.listener = listener;
    }

    /** A tap on the button picks the device: the session runs (again) and the listener hears of it. */
    public void setUpMediaRouteButton(MediaRouteButton mediaRouteButton) {
        mediaRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connected = true;
                if (listener != null) {
                    listener.onConnected();
                }
            }
        });
    }

    public CastyPlayer getPlayer() {
        return player;
    }
}

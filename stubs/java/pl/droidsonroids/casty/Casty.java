// Stand-in for Casty (Chromecast sender library): no cast device is ever found.
package pl.droidsonroids.casty;

import android.app.Activity;
import android.support.v7.app.MediaRouteButton;

public class Casty {

    private static String receiverId;

    private final CastyPlayer player = new CastyPlayer();

    public interface OnConnectChangeListener {
        void onConnected();

        void onDisconnected();
    }

    public static void configure(String receiverApplicationId) {
        receiverId = receiverApplicationId;
    }

    public static Casty create(Activity activity) {
        return new Casty();
    }

    public Casty withMiniController() {
        return this;
    }

    /** There is no cast device: never connected, so the listener is never called. */
    public boolean isConnected() {
        return false;
    }

    public void setOnConnectChangeListener(OnConnectChangeListener listener) {
    }

    public void setUpMediaRouteButton(MediaRouteButton mediaRouteButton) {
    }

    public CastyPlayer getPlayer() {
        return player;
    }
}

// Stand-in for Casty's player (pl.droidsonroids.casty.CastyPlayer): it hands the media to the one
// cast device (Casty) while a session runs with it; the device keeps what it was asked to play.
package pl.droidsonroids.casty;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastyPlayer {

    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    /** The device plays the media; false, and nothing played, while no session runs. */
    public boolean loadMediaAndPlay(MediaData mediaData) {
        if (!Casty.connected) {
            return false;
        }
        Casty.playing = mediaData;
        return true;
    }

    /** The media the device was last asked to play, or null. */
    public MediaData getLoadedMedia() {
        return Casty.playing;
    }
}

// Stand-in for Casty's player (pl.droidsonroids.casty.CastyPlayer): with no cast device nothing plays;
// it reports the media it was last asked to play, as a receiver would report what it loaded.
package pl.droidsonroids.casty;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastyPlayer {

    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private MediaData loaded;

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    /** Keeps the media as the one asked for; returns false: there is no cast session to load it into. */
    public boolean loadMediaAndPlay(MediaData mediaData) {
        loaded = mediaData;
        return false;
    }

    /** The media last asked for, or null. */
    public MediaData getLoadedMedia() {
        return loaded;
    }
}

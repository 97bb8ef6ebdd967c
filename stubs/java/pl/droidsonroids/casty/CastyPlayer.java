// Stand-in for Casty's player (pl.droidsonroids.casty.CastyPlayer): with no cast device nothing plays.
package pl.droidsonroids.casty;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastyPlayer {

    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    /** Returns false: there is no cast session to load the media into. */
    public boolean loadMediaAndPlay(MediaData mediaData) {
        return false;
    }
}

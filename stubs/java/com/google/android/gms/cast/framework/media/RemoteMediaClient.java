// Stand-in for the Cast framework's RemoteMediaClient (play-services-cast-framework, not served here):
// the stand-in cast device (Casty) takes no track changes, so a request ends at once, canceled.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class RemoteMediaClient {

    public interface MediaChannelResult extends Result {
    }

    public PendingResult<MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
        return PendingResults.canceledPendingResult((MediaChannelResult) new MediaChannelResult() {
            @Override
            public Status getStatus() {
                return new Status(CommonStatusCodes.CANCELED);
            }
        });
    }
}

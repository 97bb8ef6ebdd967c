// Stand-in for ExoPlayer r2.4's MappingTrackSelector: the stand-in player renders every track
// type, so the mapped track info says "playable" for each.
package com.google.android.exoplayer2.trackselection;

public abstract class MappingTrackSelector {

    private final MappedTrackInfo mappedTrackInfo = new MappedTrackInfo();

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return mappedTrackInfo;
    }

    public static final class MappedTrackInfo {
        public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

        public int getTrackTypeRendererSupport(int trackType) {
            return RENDERER_SUPPORT_PLAYABLE_TRACKS;
        }
    }
}

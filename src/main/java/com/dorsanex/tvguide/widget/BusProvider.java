package com.dorsanex.tvguide.widget;

import com.squareup.otto.Bus;

/**
 * The app's one Otto bus: LinkActivity, SaveRecentService and ReceiverUpdateRecent post
 * Constants.Action.REFRESH_RECENT on it, and RecentFragment subscribes.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}

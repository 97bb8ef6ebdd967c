package com.dorsanex.tvguide.react;

import org.greenrobot.eventbus.EventBus;

/**
 * The one event bus between the React bridge and the native screens.
 */
public class GlobalBus {

    private static EventBus sBus;

    public static EventBus getBus() {
        if (sBus == null) {
            sBus = EventBus.getDefault();
        }
        return sBus;
    }
}

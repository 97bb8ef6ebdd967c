// Stand-in for Crashlytics: crash reporting is an outside service; a logged exception is only printed.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void logException(Throwable throwable) {
        throwable.printStackTrace();
    }
}

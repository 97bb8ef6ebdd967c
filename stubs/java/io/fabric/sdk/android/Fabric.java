// Stand-in for Fabric: crash and event reporting is an outside service; nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}

// Stand-in for the Presage ad SDK (io.presage.Presage): started, never serves an ad.
package io.presage;

import android.content.Context;

public final class Presage {

    private static final Presage INSTANCE = new Presage();

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void start(String apiKey, Context context) {
    }
}

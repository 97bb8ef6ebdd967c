// Stand-in for com.PinkiePie, the ad SDKs' show-ad helper the app calls to show a loaded ad: there
// is never an ad, so it does nothing.
package com;

public final class PinkiePie {

    private PinkiePie() {
    }

    public static void DianePie() {
    }

    public static void DianePieNull() {
    }
}

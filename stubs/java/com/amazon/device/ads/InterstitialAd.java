// Stand-in for Amazon Mobile Ads' interstitial (com.amazon.device.ads.InterstitialAd): never ready.
package com.amazon.device.ads;

import android.app.Activity;

public class InterstitialAd {

    public InterstitialAd(Activity activity) {
    }

    public void setListener(AdListener listener) {
    }

    public boolean isReady() {
        return false;
    }
}

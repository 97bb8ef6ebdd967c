// Stand-in for the Presage ad SDK's interstitial (io.presage.interstitial.PresageInterstitial):
// never loaded.
package io.presage.interstitial;

import android.app.Activity;

public class PresageInterstitial {

    public PresageInterstitial(Activity activity) {
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
    }

    public boolean isLoaded() {
        return false;
    }
}

// Stand-in for the Presage ad SDK (io.presage.interstitial.PresageInterstitialCallback).
package io.presage.interstitial;

public interface PresageInterstitialCallback {
    void onAdLoaded();

    void onAdNotLoaded();

    void onAdDisplayed();

    void onAdNotAvailable();

    void onAdAvailable();

    void onAdError(int code);

    void onAdClosed();
}

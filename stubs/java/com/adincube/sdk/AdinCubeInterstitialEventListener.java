// Stand-in for the AdinCube ad SDK's interstitial listener
// (com.adincube.sdk.AdinCubeInterstitialEventListener).
package com.adincube.sdk;

public interface AdinCubeInterstitialEventListener {
    void onAdCached();

    void onAdShown();

    void onError(String errorCode);

    void onAdClicked();

    void onAdHidden();
}

// Stand-in for the AdinCube ad SDK's banner listener (com.adincube.sdk.AdinCubeBannerEventListener).
package com.adincube.sdk;

public interface AdinCubeBannerEventListener {
    void onAdLoaded(BannerView bannerView);

    void onLoadError(BannerView bannerView, String errorCode);

    void onError(BannerView bannerView, String errorCode);

    void onAdShown(BannerView bannerView);

    void onAdClicked(BannerView bannerView);
}

// Stand-in for the AdinCube ad SDK (com.adincube.sdk.AdinCube): there is never an ad. A banner load
// reports "no ad" to its listener, an interstitial is never ready.
package com.adincube.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.WeakHashMap;

public final class AdinCube {

    private AdinCube() {
    }

    public static void setAppKey(String appKey) {
    }

    public static final class Banner {

        public enum Size {
            BANNER_AUTO, BANNER_320x50, BANNER_728x90
        }

        private static final WeakHashMap<BannerView, AdinCubeBannerEventListener> LISTENERS = new WeakHashMap<>();

        private Banner() {
        }

        public static BannerView createView(Context context, Size size) {
            return new BannerView(context);
        }

        public static void setEventListener(BannerView bannerView, AdinCubeBannerEventListener listener) {
            LISTENERS.put(bannerView, listener);
        }

        /**
         * The real SDK requests an ad for the view, but this stub only reports NO_FILL at once to
         * the listener set for that view, and does nothing when none is set.
         */
        public static void load(BannerView bannerView) {
            AdinCubeBannerEventListener listener = LISTENERS.get(bannerView);
            if (listener != null) {
                listener.onLoadError(bannerView, "NO_FILL");
            }
        }
    }

    public static final class Interstitial {

        private Interstitial() {
        }

        public static void init(Activity activity) {
        }

        public static void setEventListener(AdinCubeInterstitialEventListener listener) {
        }

        public static boolean isReady(Activity activity) {
            return false;
        }

        public static void show(Activity activity) {
        }
    }
}

// Stand-in for Amazon Mobile Ads (com.amazon.device.ads.AdRegistration): the app key is kept, no ad
// is ever served.
package com.amazon.device.ads;

public final class AdRegistration {

    private AdRegistration() {
    }

    public static void setAppKey(String appKey) {
    }
}

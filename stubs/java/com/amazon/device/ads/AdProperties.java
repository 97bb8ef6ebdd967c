// Stand-in for Amazon Mobile Ads (com.amazon.device.ads.AdProperties): a loaded ad's properties.
package com.amazon.device.ads;

public class AdProperties {
}

// Stand-in for Amazon Mobile Ads (com.amazon.device.ads.Ad): an ad, of which there is never one.
package com.amazon.device.ads;

public interface Ad {
}

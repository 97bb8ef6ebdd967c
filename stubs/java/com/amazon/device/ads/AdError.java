// Stand-in for Amazon Mobile Ads (com.amazon.device.ads.AdError): why no ad was loaded.
package com.amazon.device.ads;

public class AdError {
}

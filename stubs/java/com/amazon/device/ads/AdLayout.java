// Stand-in for Amazon Mobile Ads' banner view (com.amazon.device.ads.AdLayout): an empty view that
// never shows an ad.
package com.amazon.device.ads;

import android.app.Activity;
import android.view.View;

public class AdLayout extends View {

    public AdLayout(Activity activity) {
        super(activity);
    }

    public void setListener(AdListener listener) {
    }
}

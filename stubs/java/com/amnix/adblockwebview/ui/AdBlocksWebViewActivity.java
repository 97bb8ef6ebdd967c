// Stand-in for the adblock WebView library's screen (com.amnix.adblockwebview.ui.AdBlocksWebViewActivity),
// which no Maven repository reached here serves: init takes the callback that page scrapes report to.
// No page is scraped here, so the callback is only kept.
package com.amnix.adblockwebview.ui;

import android.content.Context;

public class AdBlocksWebViewActivity {

    private static GetLinkCallback callback;

    public static void init(Context context, GetLinkCallback getLinkCallback) {
        callback = getLinkCallback;
    }
}

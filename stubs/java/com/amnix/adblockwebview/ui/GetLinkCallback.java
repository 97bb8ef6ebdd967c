// Stand-in for the adblock WebView library's link callback (com.amnix.adblockwebview.ui.GetLinkCallback),
// which no Maven repository reached here serves: what a page scraper reports back.
package com.amnix.adblockwebview.ui;

public interface GetLinkCallback {
    void getLinkSuccess(String link, int index, String data, String provider);

    void getLinkSuccess(String link, String data);

    void timeout(int index);
}

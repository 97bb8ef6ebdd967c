package com.dorsanex.tvguide;

import android.app.Activity;

import com.amnix.adblockwebview.ui.GetLinkCallback;
import com.dorsanex.tvguide.task.GetLinkOpenload;

import java.lang.ref.WeakReference;

/**
 * Reads a cartoon site's player page in a WebView (the page reader of GetLinkOpenload), with the
 * site's kind as the source; the page's script reports the links as JSON.
 */
public class GetLinkPlayFromCartoon extends GetLinkOpenload {

    /** type: the title's type (0 movie, 1 show), as the other link tasks take it; the page's URL already names it. */
    public void init(GetLinkCallback callback, WeakReference<Activity> activity, String url, int type, String cartoonType) {
        init(callback, activity, url, cartoonType);
    }

    /** The WebView never shows on screen, whatever is asked. */
    public void setUpView(boolean visible) {
        setUpView();
    }
}

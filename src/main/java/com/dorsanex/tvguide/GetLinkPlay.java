package com.dorsanex.tvguide;

import android.app.Activity;

import com.amnix.adblockwebview.ui.GetLinkCallback;
import com.dorsanex.tvguide.task.GetLinkOpenload;

import java.lang.ref.WeakReference;

/**
 * One of LinkActivity's page-reading WebViews (the page reader of GetLinkOpenload), kept in a
 * numbered slot: it reports the link it gets with its slot and the provider, and is free again
 * (loadSuccess) once it has reported.
 */
public class GetLinkPlay extends GetLinkOpenload {
    private final int index;
    private boolean loadSuccess;

    public GetLinkPlay(int index) {
        this.index = index;
    }

    public void init(final GetLinkCallback callback, WeakReference<Activity> activity, String url, String source, final String provider) {
        init(new GetLinkCallback() {
            @Override
            public void getLinkSuccess(String link, int ignored, String data, String ignoredProvider) {
            }

            @Override
            public void getLinkSuccess(String link, String data) {
                callback.getLinkSuccess(link, index, data, provider);
            }

            @Override
            public void timeout(int ignored) {
                callback.timeout(index);
            }
        }, activity, url, source);
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }
}

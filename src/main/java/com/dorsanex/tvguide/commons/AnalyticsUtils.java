/*
 * Sends Google Analytics hits through the default Tracker of the app's TeaMovieApplication. Each
 * call casts activity.getApplication() to that class, so it fails with ClassCastException under
 * any other Application.
 */
package com.dorsanex.tvguide.commons;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsanex.tvguide.TeaMovieApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsUtils {
    public static void sendEventWithLabel(String category, Activity activity, String action, String label) {

        // A null or empty label drops the event entirely; it is never sent without a label.
        if (!TextUtils.isEmpty(label)) {

            Tracker tracker = ((TeaMovieApplication) activity.getApplication()).getDefaultTracker();
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory(category)
                    .setAction(action)
                    .setLabel(label);
            tracker.send(builder.build());
        }
    }

    public static void sendScreen(Activity activity,String screenName) {

        Tracker tracker = ((TeaMovieApplication) activity.getApplication()).getDefaultTracker();
        // The screen name stays set on the shared tracker, so it also applies to hits sent after
        // this one.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

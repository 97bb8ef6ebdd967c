package com.dorsanex.tvguide.commons;

import android.app.Activity;
import android.text.TextUtils;

import com.dorsanex.tvguide.TeaMovieApplication;
import com.google.android.gms.analytics.f_2;
import com.google.android.gms.analytics.i;

public class AnalyticsUtils {
    public static void sendEventWithLabel(String category, Activity activity, String action, String label) {

        if (!TextUtils.isEmpty(label)) {

            i tracker = ((TeaMovieApplication) activity.getApplication()).getDefaultTracker();
            f_2.b_2 builder = new f_2.b_2().a(category)
                    .b(action)
                    .c(label);
            tracker.a(builder.b());
        }
    }

    public static void sendScreen(Activity activity,String screenName) {

        i tracker = ((TeaMovieApplication) activity.getApplication()).getDefaultTracker();
        tracker.b(screenName);
        tracker.a(new f_2.f_3().b());
    }
}

package com.dorsanex.tvguide;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StrictMode;
import android.support.h.c_2;
import android.text.TextUtils;

import com.a.h;
import com.bumptech.glide.Glide;
import com.crashlytics.android.b_2;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.dorsanex.tvguide.commons.TinDB;
import com.g.a.j;
import com.google.android.exoplayer2.h.n;
import com.google.android.exoplayer2.h.p;
import com.google.android.exoplayer2.h.r;
import com.google.android.exoplayer2.h.v;
import com.google.android.gms.analytics.e_2;
import com.google.android.gms.analytics.i;

import io.a.a.a.d_2;

import java.util.Arrays;
import java.util.List;

public class TeaMovieApplication extends c_2 implements ReactApplication {

    private String userAgent = "Phim";
    public static String version;
    public static int build;
    private i mTracker;
    public static String despath = Environment.getExternalStorageDirectory().toString() + "/Download/jwplayer_parse.js";
    public static String pathDownload = Environment.getExternalStorageDirectory().toString() + "/Download/";
    public static TeaMovieApplication instance;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    // Reports the crash and restarts the main screen shortly afterwards
    private Thread.UncaughtExceptionHandler mCaughtExceptionHandler =
            new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    b_2.a(ex);
                    Intent i = new Intent(getApplicationContext(), MainActivityVer2.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    );
                    PendingIntent pendingIntent = PendingIntent.getActivity(getInstance().getBaseContext(), 0, i, PendingIntent.FLAG_ONE_SHOT);
                    AlarmManager mgr = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
                    System.exit(2);
                }
            };


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.h.b_2.a(this);
    }

    public static TeaMovieApplication getInstance() {
        return instance;
    }


    public com.google.android.exoplayer2.h.i.a_2 buildDataSourceFactory(n bandwidthMeter, String tokenAuth) {
        return new p(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter, tokenAuth));
    }


    public v.b_2 buildHttpDataSourceFactory(n bandwidthMeter, String tokenAuth) {
        r httpDataSourceFactory = new r(userAgent, bandwidthMeter);
        if (!TextUtils.isEmpty(tokenAuth)) {
            httpDataSourceFactory.a("Cookie", tokenAuth);
        }
        return httpDataSourceFactory;
    }


    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    return Arrays.<ReactPackage>asList(
                            new MainReactPackage(),
                            new h(),
                            new CommunicatePackage(),
                            new e.a.a.a.c_2()
                    );
                }

                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }
            };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public synchronized i getDefaultTracker() {
        if (mTracker == null) {
            TinDB tinDB = new TinDB(this);
            String keys = tinDB.getStringWithDefaultValue("gg_analytics_keys", "UA-XXXXXXXXX-X");
            e_2 analytics = e_2.a(this);
            mTracker = analytics.a(keys);
        }
        return mTracker;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // crashlytics
        d_2.a(this, new b_2());
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(mCaughtExceptionHandler);
        j.a(this);
        pl.droidsonroids.casty.b_2.a("CAST_APP_ID");
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        SoLoader.init(this, false);
        try {
            PackageInfo packageInfo =
                    getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
            build = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
        }


    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();
    }

    public boolean useExtensionRenderers() {
        return "".equals("withExtensions");
    }


}

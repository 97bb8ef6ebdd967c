/*
 * The application object that starts crash reporting, a crash handler that restarts the app,
 * key-value storage, casting and React Native, and records the app's version. It also builds
 * ExoPlayer data source factories, which send a fixed user agent and an optional cookie, and
 * lazily creates an analytics tracker from a stored key. The static instance is set in onCreate,
 * and other code reaches the application through it. Memory trim callbacks are forwarded to
 * Glide's caches.
 */
package com.dorsanex.tvguide;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.a.h;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.dorsanex.tvguide.commons.TinDB;
import com.orhanobut.hawk.Hawk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

public class TeaMovieApplication extends MultiDexApplication implements ReactApplication {

    /**
     * Sent as the User-Agent header by every HTTP data source built in buildHttpDataSourceFactory.
     */
    private String userAgent = "Phim";
    public static String version;
    public static int build;
    private Tracker mTracker;
    /**
     * Both paths are computed once, when the class loads, from the external storage root.
     */
    public static String despath = Environment.getExternalStorageDirectory().toString() + "/Download/jwplayer_parse.js";
    public static String pathDownload = Environment.getExternalStorageDirectory().toString() + "/Download/";
    /**
     * Null until onCreate runs.
     */
    public static TeaMovieApplication instance;
    /**
     * Holds the default handler that was installed before this class replaced it in onCreate.
     */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    // Reports the crash and restarts the main screen shortly afterwards
    private Thread.UncaughtExceptionHandler mCaughtExceptionHandler =
            new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    Crashlytics.logException(ex);
                    Intent i = new Intent(getApplicationContext(), MainActivityVer2.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    );
                    // Request code 0 with FLAG_ONE_SHOT makes the pending intent usable for a
                    // single launch.
                    PendingIntent pendingIntent = PendingIntent.getActivity(getInstance().getBaseContext(), 0, i, PendingIntent.FLAG_ONE_SHOT);
                    AlarmManager mgr = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                    // The alarm fires 100 ms later. System.exit(2) then ends the process, so the
                    // alarm starts MainActivityVer2 in a fresh process.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
                    System.exit(2);
                }
            };


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed right after the base context is attached, before any class
        // from a secondary dex is loaded.
        MultiDex.install(this);
    }

    public static TeaMovieApplication getInstance() {
        return instance;
    }


    /**
     * ExoPlayer's DefaultDataSourceFactory reads local schemes such as file, asset and content
     * itself, and hands network URIs to the HTTP factory built below.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter, String tokenAuth) {
        return new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter, tokenAuth));
    }


    /**
     * A non-empty tokenAuth is sent as the Cookie header on every request from this factory, while
     * null or "" sends no cookie.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter, String tokenAuth) {
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
        if (!TextUtils.isEmpty(tokenAuth)) {
            httpDataSourceFactory.setDefaultRequestProperty("Cookie", tokenAuth);
        }
        return httpDataSourceFactory;
    }


    /**
     * Developer support is off, so the JS bundle packaged with the app is loaded and no dev server
     * is used. "index" is the entry module.
     */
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

    /**
     * Synchronized so that concurrent first calls create only one tracker. The tracking id comes
     * from TinDB, and the fixed default is used when nothing is stored.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            TinDB tinDB = new TinDB(this);
            String keys = tinDB.getStringWithDefaultValue("gg_analytics_keys", "UA-XXXXXXXXX-X");
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(keys);
        }
        return mTracker;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because the crash handler and other callers go through getInstance.
        instance = this;
        // crashlytics
        Fabric.with(this, new Crashlytics());
        // Captured after Fabric.with, so it reflects whatever handler is installed at that moment.
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(mCaughtExceptionHandler);
        Hawk.init(this).build();
        pl.droidsonroids.casty.Casty.configure("CAST_APP_ID");
        // An empty VmPolicy turns off all VM checks, including the file URI exposure check that
        // Uri.fromFile intents would otherwise hit.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Loads the native libraries React Native needs; false means no native exopackage.
        SoLoader.init(this, false);
        // If the lookup fails, version stays null and build stays 0.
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
        // Glide trims its memory and bitmap caches in line with the level the system reports.
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();
    }

    /**
     * Always false, because the two literals differ.
     */
    public boolean useExtensionRenderers() {
        return "".equals("withExtensions");
    }


}

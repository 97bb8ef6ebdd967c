package com.dorsanex.tvguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * Runs the app under Robolectric as the device would: from the launcher activity, then each
 * activity that the last one started. Used by the start command and the tests.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the launcher activity that the manifest names and follows it to the React host. */
    public static MainActivityVer2 launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        return (MainActivityVer2) next(splash);
    }

    /** The native home screen, opened as the JavaScript does, with the stand-in server behind the app. */
    public static MainActivity home() {
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        MainActivityVer2 host = launch();
        communicate().navigateToNative();
        return (MainActivity) next(host);
    }

    /** From the home screen (home()), the screen that the drawer's item opens. */
    public static Activity fromDrawer(int item) {
        MainActivity home = home();
        home.findViewById(R.id.imgBack).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(item).performClick();
        return next(home);
    }

    /** Starts the activity that the app asked for last. */
    public static Activity next(Activity from) {
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            intent = Shadows.shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time, until the condition holds (the stand-in
     * server answers on other threads); fails after about 30 seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        if (!condition.call()) {
            throw new AssertionError("the screen did not reach the expected state");
        }
    }

    /** The React context that the host stand-in created, with the packages' native modules. */
    public static ReactApplicationContext reactContext() {
        return TeaMovieApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    /** The JavaScript's part: what the component calls on the "Communicate" module. */
    public static CommunicateModule communicate() {
        return reactContext().getNativeModule(CommunicateModule.class);
    }

    /** The texts of the shown views, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}

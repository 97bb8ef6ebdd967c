package com.dorsanex.tvguide;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The start command (see README): points the app's settings at the stand-in server, launches the
 * app from its launcher, plays the JavaScript's part (Communicate.navigateToNative), lets the home
 * screen's lists arrive, prints the texts of the screen it reaches and saves a screenshot to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        StandInServer.pointAppAt(RuntimeEnvironment.getApplication());
        Activity screen = AppRun.launch();
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(AppRun.texts(screen));
        AppRun.communicate().navigateToNative();
        screen = AppRun.next(screen);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        if (screen.isFinishing()) {
            // lite mode's list in the home's place
            screen = AppRun.next(screen);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(AppRun.texts(screen));
        File file = new File("target/screen.png");
        AppRun.screenshot(screen, file);
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}

package com.dorsanex.tvguide;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): launches the app from its launcher, plays the JavaScript's part
 * (Communicate.navigateToNative), prints the texts of the screen it reaches and saves a screenshot
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        Activity screen = AppRun.launch();
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(AppRun.texts(screen));
        AppRun.communicate().navigateToNative();
        screen = AppRun.next(screen);
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(AppRun.texts(screen));
        File file = new File("target/screen.png");
        AppRun.screenshot(screen, file);
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}

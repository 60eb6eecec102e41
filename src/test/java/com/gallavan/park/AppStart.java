/*
 * Drives the launch path under Robolectric: first the splash activity, then the main activity
 * built from the intent the splash started, then the home tab. AppTestSupport supplies the test
 * server, the looper clock and the text helpers.
 */
package com.gallavan.park;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.home.HomeFragment;
import com.gallavan.park.ui.business.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app the way a device would, against the server stand-in,
 * prints the texts on the main screen and saves a picture of it as target/screen-main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // The position is set before any activity starts, so location lookups on the home screen
        // can find it.
        setDevicePosition(39.915, 116.404);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        advanceClock(3000);
        // Robolectric only records started intents, so the main activity is built here from the
        // intent the splash sent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        advanceClock(3000);
        waitUntil("home tab", shownIs(main, HomeFragment.class));
        // Alternates 40 ms of looper time with 40 ms of real time, 2 s in all. This lets replies
        // from network threads arrive and lets the UI updates they post run.
        for (int i = 0; i < 50; i++) {
            advanceClock(40);
            Thread.sleep(40);
        }
        System.out.println("== " + main.getClass().getSimpleName() + " (server " + server.url() + ")");
        System.out.println(screenText(main));

        View screen = main.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that has not been laid out
        // still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("user.dir"), "target/screen-main.png");
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== screen saved as " + png);
    }
}

/*
 * Drives a cold start under Robolectric: the package's launch intent builds SplashActivity. After
 * the clock moves, the intent the splash started is built into MainActivity. There the bottom
 * actions switch the shown fragment, and the back key's dialog closes the screen.
 */
package com.gallavan.park;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.findcar.FindCarFragment;
import com.gallavan.park.ui.business.home.HomeFragment;
import com.gallavan.park.ui.business.mine.MineFragment;
import com.gallavan.park.ui.business.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestSupport {

    /**
     * The launcher shows the splash, then the main screen, whose bottom bar switches the tabs and
     * whose back key asks before leaving.
     */
    @Test
    public void launcherLeadsToMainScreenWithThreeTabs() {
        // The intent is resolved from the manifest, so the check below proves that the launcher
        // entry itself names SplashActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Moving the clock by 3000 ms must be enough for the splash to start MainActivity and
        // finish itself, as the next asserts require.
        advanceClock(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric does not start the next activity by itself, so the intent captured from the
        // splash is built into MainActivity here.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil("home tab", shownIs(main, HomeFragment.class));
        // While Home is shown, the first tab's label must carry the main_bottom_icon colour.
        assertEquals(main.getColor(R.color.main_bottom_icon), ((TextView) main.findViewById(R.id.name1)).getCurrentTextColor());
        main.findViewById(R.id.action2).performClick();
        waitUntil("find tab", shownIs(main, FindCarFragment.class));
        main.findViewById(R.id.action3).performClick();
        waitUntil("mine tab", shownIs(main, MineFragment.class));

        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(textsOf(dialog.getWindow().getDecorView()).contains(main.getString(R.string.really_exit)));
        // Here the negative button is the one that confirms leaving: after its click the main
        // screen must be finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("exit", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.isFinishing();
            }
        });
    }
}

/*
 * Drives the find-car tab from a located device into the guide screen. With external storage
 * mounted and a fixed device position, it waits for a location fix, selects a park marker and taps
 * navigate. The intent that opens the guide must carry the device position as its start node. That
 * same intent then builds the guide screen, whose heading and delayed end marker are checked
 * against a clock the test moves by hand.
 */
package com.gallavan.park.findcar;

import android.content.Intent;
import android.os.Environment;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.gallavan.park.R;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.findcar.BDGuideActivity;
import com.gallavan.park.ui.business.findcar.NaviEventHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NavigateTest extends FindCarTestBase {

    /**
     * "Navigate" plans from the current position to the selected park and opens the guide
     * screen, which takes navigation events and shows the end marker 5 s after it starts.
     */
    @Test
    public void navigateOpensTheGuideScreenFromTheCurrentPosition() {
        // Set before any screen is built, so every storage check made during the test sees mounted
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setDevicePosition(39.9150, 116.4040);
        MainActivity main = openFindTab(4);
        // Waiting for the prefix puts a fix on screen before the marker tap, so the start node
        // checked below can hold the device position.
        waitUntil("location fix", () -> text(main, R.id.tv_location).startsWith("您当前位置："));

        tapMarker(main, "P002");
        main.findViewById(R.id.y_dao_hang).performClick();
        Intent guide = nextScreen(main);
        assertEquals(BDGuideActivity.class.getName(), guide.getComponent().getClassName());
        BNRoutePlanNode start = (BNRoutePlanNode) guide.getSerializableExtra("routePlanNode");
        // A 1e-9 tolerance means the device coordinates must pass through unchanged, not rounded.
        assertEquals(39.9150, start.getLatitude(), 1e-9);
        assertEquals(116.4040, start.getLongitude(), 1e-9);

        ActivityController<BDGuideActivity> screen = Robolectric.buildActivity(BDGuideActivity.class, guide).setup();
        // Both ends are shown with six decimals, so 39.915 reads as 39.915000; the second pair is
        // the selected park.
        assertTrue(screenText(screen.get()).startsWith("导航：从 39.915000, 116.404000 到 39.928900, 116.409800"));
        NaviEventHandler.getInstance().onCommonEvent(5, 0, 0, null);
        // After the event, 4000 ms brings no marker and one more 1000 ms brings it, so the delay
        // is pinned between 4 and 5 seconds.
        advanceClock(4000);
        assertFalse(screenText(screen.get()).contains("标记"));
        advanceClock(1000);
        assertTrue(screenText(screen.get()).contains("标记 1 个"));
        // Running the guide screen through pause, stop and destroy makes its teardown run inside
        // the test as well.
        screen.pause().stop().destroy();
    }
}

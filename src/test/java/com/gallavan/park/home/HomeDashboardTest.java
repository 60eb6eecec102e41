/*
 * Covers Home against live replies in three cases. Signed out at a park that takes no bookings, it
 * shows the sign-in reminder. Signed in as the seeded member, it shows the unpaid stay and then,
 * after a booking and a refresh, the booking. The map follows both the tab and the activity
 * lifecycle. The static helpers are shared with the other Home tests: openHome builds the main
 * screen and drains the intents queued at start, book sends a booking and fills an object from the
 * reply, refresh calls the pull listener directly, and assertStarts and textIs click views and
 * poll their text.
 */
package com.gallavan.park.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.model.bean.home.BespeakCarBean;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.findcar.FindCarFragment;
import com.gallavan.park.ui.business.home.HomeFragment;
import com.gallavan.park.ui.business.home.bespeakcardetail.BespeakCarDetailActivity;
import com.gallavan.park.ui.business.home.deblockingparking.DeblockingParkingActivity;
import com.gallavan.park.ui.business.home.hintlist.HintListActivity;
import com.gallavan.park.ui.business.home.payleave.PayLeaveActivity;
import com.gallavan.park.ui.business.mine.MineFragment;
import com.gallavan.park.ui.business.mine.login.LoginActivity;
import com.gallavan.park.ui.business.mine.parkrecord.MineParkRecordActivity;
import com.gallavan.park.util.AppPreferences;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeDashboardTest extends AppTestSupport {

    /** Signed out, standing at a park that takes no bookings: the sign-in reminder and the nearest bookable park. */
    @Test
    public void signedOutShowsSignInReminderAndNearestBookablePark() {
        // The shown distance is measured from this position to the recommended park.
        setDevicePosition(39.9061, 116.3915);
        MainActivity main = openHome();
        waitUntil("recommended park", textIs(main, R.id.recommend_park, "中心广场停车场（剩余车位:10）"));
        assertEquals("1.4km", text(main, R.id.recommend_park_juli));
        assertEquals("您未登录，无法使用停车缴费及预约功能，请先登录", text(main, R.id.item1));
        // Signed out, the parking record section is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.park_record).getVisibility());

        // While signed out, both the reminder's button and find my car lead to sign-in, whereas
        // the map area switches to the find tab without starting an activity.
        assertStarts(main, R.id.tixin_action, LoginActivity.class);
        assertStarts(main, R.id.fan_find_car, LoginActivity.class);
        main.findViewById(R.id.map_click).performClick();
        waitUntil("find tab", shownIs(main, FindCarFragment.class));
    }

    /** Signed in as the seeded member: his unpaid stay, then after a booking and a pull to refresh the booking. */
    @Test
    public void signedInShowsTheRemindersOfHisOrders() throws Exception {
        signInAs("M0001", MEMBER_PHONE);
        // This is the same plate that book sends below.
        AppPreferences.getInstance().put("plateNumber", "京A12345");
        setDevicePosition(39.915, 116.404);
        MainActivity main = openHome();
        waitUntil("unpaid reminder", textIs(main, R.id.item1, "您的车辆在北站停车场的停车费用未缴纳，请及时补交。"));
        assertEquals("缴费", text(main, R.id.tixin_action));
        // With only one reminder the "more" link stays hidden; it appears once the booking adds a
        // second reminder.
        assertEquals(View.GONE, main.findViewById(R.id.more_hint).getVisibility());
        assertEquals("北站停车场", text(main, R.id.tv_park_record_item1));
        // The stay's length is shown in hours and minutes.
        assertEquals("停车时长：3小时20分钟", text(main, R.id.tv_park_record_item4));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_qf).getVisibility());
        assertStarts(main, R.id.tixin_action, PayLeaveActivity.class);
        assertStarts(main, R.id.find_more_record, MineParkRecordActivity.class);
        // Both the reminder's button and the record's register entry lead to the pay screen.
        assertStarts(main, R.id.park_register, PayLeaveActivity.class);

        final JsonObject booked = book("P002");
        waitUntil("booked", new Callable<Boolean>() {
            public Boolean call() {
                return booked.size() > 0;
            }
        });
        // The screen stays open and is reloaded by the pull rather than rebuilt, so the booking
        // shows up on the same fragment.
        refresh((SwipeRefreshLayout) main.findViewById(R.id.sr_refresh));
        // The booking now heads the reminders, ahead of the unpaid stay.
        waitUntil("booking reminder", textIs(main, R.id.item1, "您的车辆已经预约北站停车场2001车位"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.more_hint).getVisibility());
        Intent unlock = assertStarts(main, R.id.tixin_action, DeblockingParkingActivity.class);
        assertEquals(booked.get("orderSequence").getAsString(), unlock.getStringExtra("orderSequence"));
        assertStarts(main, R.id.yuyue_place, BespeakCarDetailActivity.class);
        Intent more = assertStarts(main, R.id.more_hint, HintListActivity.class);
        // The list screen receives the device position as extras.
        assertEquals(39.915, more.getDoubleExtra("lat", 0), 1e-9);
    }

    /** The map pauses while another tab is shown, resumes with Home, and is released when the screen goes. */
    @Test
    public void mapPausesWithTheTabAndGoesWithTheScreen() {
        setDevicePosition(39.9061, 116.3915);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        waitUntil("home tab", shownIs(main, HomeFragment.class));
        waitUntil("recommended park", textIs(main, R.id.recommend_park, "中心广场停车场（剩余车位:10）"));
        MapView map = (MapView) main.findViewById(R.id.bai_du_map);
        assertTrue(map.isResumed());
        main.findViewById(R.id.action3).performClick();
        waitUntil("mine tab", shownIs(main, MineFragment.class));
        // Switching to Mine pauses the map, even though its view is still held here.
        assertFalse(map.isResumed());
        main.findViewById(R.id.action1).performClick();
        waitUntil("home again", shownIs(main, HomeFragment.class));
        assertTrue(map.isResumed());
        // One marker stands for the recommended park.
        assertEquals(1, map.getMap().getMarkers().size());
        screen.pause().stop().destroy();
        // Once the screen is destroyed the map holds no markers, so they are cleared on teardown.
        assertEquals(0, map.getMap().getMarkers().size());
    }

    /**
     * Builds the main activity, waits for Home, then drains every intent queued during start. The
     * first start queues a permission request; if it were left in the queue, the next
     * getNextStartedActivity in a test would return it instead of the intent under test.
     */
    static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("home tab", shownIs(main, HomeFragment.class));
        // Each call removes one intent, so the loop ends once none remain.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // the permission request of the first start
        }
        return main;
    }

    /** Books a space the way the booking screen sends it; the reply lands in the returned object. */
    static JsonObject book(String parkId) {
        // Filled only inside onSuccess, so callers poll its size. An error fails the test by
        // throwing from the callback.
        final JsonObject reply = new JsonObject();
        BespeakCarBean bean = new BespeakCarBean();
        bean.setPlateNumber("京A12345");
        bean.setParkId(parkId);
        // Only the plate and the park are set on the bean before sending.
        new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_addAppointmentOrderInfo").send(bean,
                new TypeToken<DataResponse<JsonObject>>() {}.getType(), new ResultCallback<JsonObject>() {
                    public void onSuccess(JsonObject result) {
                        // Copies every field of the reply, including orderSequence, which the
                        // callers compare with intent extras.
                        for (String key : result.keySet()) reply.add(key, result.get(key));
                    }

                    public void onError(Exception e) {
                        throw new AssertionError(e);
                    }
                });
        return reply;
    }

    /** Pulls to refresh: what the layout does when pulled down far enough. */
    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is private, so it is read by field name through reflection; a different
        // field name would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Puts the layout in its refreshing state before the listener runs, as a real pull would.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Clicks the view, takes the next started intent, checks its target class and returns it so
     * callers can check its extras. A click that starts nothing yields null, and the next line
     * then throws NullPointerException.
     */
    static Intent assertStarts(android.app.Activity activity, int id, Class<?> target) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Wrapped as a Callable so waitUntil can poll it; the text is read anew on each call.
     */
    static Callable<Boolean> textIs(final android.app.Activity activity, final int id, final String expected) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        };
    }
}

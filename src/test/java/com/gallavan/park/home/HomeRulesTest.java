/*
 * Hands built HomeEntity replies straight to HomeFragment.showData on a signed-in Home screen,
 * skipping the network, and then reads the views. Each screen test first waits for the member's
 * real reply in signedInHome, so that reply is already on screen before the built ones replace it.
 * reply and entry build the inputs, and entry fixes every field except the type and the amount
 * owed. The pager test uses HintPageAdapter on its own with the application context.
 */
package com.gallavan.park.home;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.model.entity.home.HomeEntity;
import com.gallavan.park.model.entity.home.HomeLatestEntry;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.home.HintPageAdapter;
import com.gallavan.park.ui.business.home.HomeFragment;
import com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity;
import com.gallavan.park.ui.business.home.bespeakcardetail.BespeakCarDetailActivity;
import com.gallavan.park.ui.business.home.counterfindcar.CountFindCarActivity;
import com.gallavan.park.ui.business.mine.car.MineCarActivity;
import com.gallavan.park.util.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static com.gallavan.park.home.HomeDashboardTest.assertStarts;
import static com.gallavan.park.home.HomeDashboardTest.textIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules Home rests on, fed to the fragment the way its presenter hands a reply over. */
public class HomeRulesTest extends AppTestSupport {

    /** latestType picks the reminder card and its button; the first reminder is shown, "more" only for several. */
    @Test
    public void latestTypePicksTheReminderCard() {
        MainActivity main = signedInHome();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // Each row holds latestType, the amount owed, the expected first line (or "-" when the
        // card is hidden) and the expected button label (or GONE). Type 5 appears twice: with 500
        // owed it asks for payment and shows the button, and with 0 it only reports the
        // cancellation. Type 10 reads like 2, and types 4 and 11 read like 1.
        String[][] cases = {
                {"0", "500", "-", "GONE"},
                {"1", "0", "您的车辆已经停在东湖公园停车场", "缴费\n离开"},
                {"2", "0", "您的车辆已经预约东湖公园停车场4001车位", "解锁\n停车"},
                {"10", "0", "您的车辆已经预约东湖公园停车场4001车位", "解锁\n停车"},
                {"3", "500", "您的车辆预约已取消，请您支付预约费用", "缴费"},
                {"4", "0", "您的车辆已经停在东湖公园停车场", "缴费\n离开"},
                {"11", "0", "您的车辆已经停在东湖公园停车场", "缴费\n离开"},
                {"5", "500", "您的车辆未在约定时间到达，已自动取消，并请您支付预约费用。", "缴费"},
                {"5", "0", "您的车辆未在约定时间到达，已自动取消。", "GONE"},
                {"6", "0", "您的车辆已经完成缴费，为避免超时重新收费，请在15分钟内离场", "GONE"},
                {"7", "0", "您的车辆缴费完成后未及时离场，请在离场前补交超时停车费用。", "缴费\n离开"},
                {"8", "0", "您预约的东湖公园停车场4001车位已解锁，请您停车", "GONE"},
                {"9", "500", "您的车辆在东湖公园停车场的停车费用未缴纳，请及时补交。", "缴费"},
        };
        // Each case replaces the whole reply, so only its single entry is on screen.
        for (String[] c : cases) {
            home.showData(reply("京A12345", null, entry(c[0], Integer.parseInt(c[1]))));
            boolean card = main.findViewById(R.id.parking_status).getVisibility() == View.VISIBLE;
            View action = main.findViewById(R.id.tixin_action);
            // Folding the card text and the button into one string, tagged with the type, makes a
            // failure show both at once.
            assertEquals("type " + c[0], c[2] + "|" + c[3], (card ? text(main, R.id.item1) : "-") + "|"
                    + (!card ? "GONE" : action.getVisibility() == View.VISIBLE ? text(main, R.id.tixin_action) : "GONE"));
        }
        // This is left over from the last case, type 9 with 500 owed: amounts are in hundredths,
        // so 500 is shown as 5.00.
        assertEquals("应收金额：5.00元", text(main, R.id.item4));
        assertEquals(View.GONE, main.findViewById(R.id.more_hint).getVisibility());
        // With two entries, the first in list order is shown and "more" appears.
        home.showData(reply("京A12345", null, entry("8", 0), entry("9", 500)));
        assertEquals("您预约的东湖公园停车场4001车位已解锁，请您停车", text(main, R.id.item1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.more_hint).getVisibility());
    }

    /** Find my car needs a parked car and looks for its plate; booking opens the booking, or a new one, or the plates first. */
    @Test
    public void buttonsFollowTheReminders() {
        MainActivity main = signedInHome();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // This entry belongs to another car, so the plate passed to find my car has to come from
        // the parked car's reminder.
        HomeLatestEntry otherCarOwes = entry("9", 500);
        otherCarOwes.setPlateNumber("京B67890");
        home.showData(reply("京A12345", null, entry("1", 0), otherCarOwes));
        Intent find = assertStarts(main, R.id.fan_find_car, CountFindCarActivity.class);
        assertEquals("京A12345", find.getStringExtra("plate_number"));
        // A parked car without a booking makes the booking button open a new booking.
        assertStarts(main, R.id.yuyue_place, BespeakCarActivity.class);

        // No default plate and a booking reminder: the booking button opens the booking's detail,
        // and find my car starts nothing because no car is parked.
        home.showData(reply("", null, entry("2", 0)));
        assertStarts(main, R.id.yuyue_place, BespeakCarDetailActivity.class);
        main.findViewById(R.id.fan_find_car).performClick();
        // A null here means the click started no activity.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());

        // No default plate and no booking send the member to his plates first.
        home.showData(reply("", null, entry("9", 500)));
        assertStarts(main, R.id.yuyue_place, MineCarActivity.class);
    }

    /** The recommended park shows its free spaces after its name and its distance in m or km. */
    @Test
    public void recommendedParkShowsFreeSpacesAndDistance() {
        MainActivity main = signedInHome();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // Below 1000 the distance is shown in whole metres, truncated, so 999.9 gives 999m. From
        // 1000 up it is shown in km with one decimal, so 1049 gives 1.0km and 12345 gives 12.3km.
        // The free-space count is the loop index.
        double[] metres = {0, 350, 999.9, 1000, 1049, 12345};
        String[] shown = {"0m", "350m", "999m", "1.0km", "1.0km", "12.3km"};
        for (int i = 0; i < metres.length; i++) {
            ParkingEntity park = new ParkingEntity();
            park.setParkName("东湖公园停车场");
            park.setLatitude("39.9347");
            park.setLongitude("116.4272");
            park.setUnOccupyNum(String.valueOf(i));
            park.setDistince(metres[i]);
            home.showData(reply("京A12345", park));
            assertEquals("东湖公园停车场（剩余车位:" + i + "）", text(main, R.id.recommend_park));
            assertEquals(shown[i], text(main, R.id.recommend_park_juli));
        }
        com.baidu.mapapi.map.MapView map = (com.baidu.mapapi.map.MapView) main.findViewById(R.id.bai_du_map);
        // After six replies the map still holds a single marker, so each reply replaces the park's
        // marker instead of adding one.
        assertEquals(1, map.getMap().getMarkers().size());
        assertEquals(39.9347, map.getMap().getMarkers().get(0).getPosition().latitude, 1e-9);
    }

    /** The reminder pager makes one page per reminder, a parked car's page included. */
    @Test
    public void hintPagerMakesOnePagePerReminder() {
        // Built straight from three entries; no Home screen is needed.
        HintPageAdapter pager = new HintPageAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(entry("1", 0), entry("2", 0), entry("6", 0)));
        String[] first = {"您的车辆已经停在东湖公园停车场", "您的车辆已经预约东湖公园停车场4001车位",
                "您的车辆已经完成缴费，为避免超时重新收费，请在15分钟内离场"};
        assertEquals(first.length, pager.getCount());
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < first.length; i++) {
            // The returned object is the page view itself, so it is cast and searched for its
            // first line.
            View page = (View) pager.instantiateItem(container, i);
            assertEquals(first[i], ((TextView) page.findViewById(R.id.item1)).getText().toString());
        }
    }

    /** Home of the seeded member once his first reply is on screen. */
    static MainActivity signedInHome() {
        // Sets the plate and position before opening Home, so the first reply is the one the waits
        // expect.
        signInAs("M0001", MEMBER_PHONE);
        AppPreferences.getInstance().put("plateNumber", "京A12345");
        setDevicePosition(39.915, 116.404);
        MainActivity main = HomeDashboardTest.openHome();
        waitUntil("first reply", textIs(main, R.id.item1, "您的车辆在北站停车场的停车费用未缴纳，请及时补交。"));
        return main;
    }

    /**
     * Takes the default plate, the recommended park (which may be null) and the reminders in
     * order. The reminders are copied into an ArrayList, which, unlike the list from
     * Arrays.asList, can grow or shrink.
     */
    static HomeEntity reply(String defaultPlate, ParkingEntity park, HomeLatestEntry... entries) {
        HomeEntity h = new HomeEntity();
        h.setPlateNumber(defaultPlate);
        h.setRecommendEntry(park);
        h.setLatestEntry(new ArrayList<HomeLatestEntry>(Arrays.asList(entries)));
        return h;
    }

    /**
     * Every entry shares the same order, park, space and plate. The amount owed is in hundredths,
     * so 500 reads 5.00.
     */
    static HomeLatestEntry entry(String type, int owed) {
        HomeLatestEntry e = new HomeLatestEntry();
        e.setLatestType(type);
        e.setOrderSequence("ORD9");
        e.setParkName("东湖公园停车场");
        e.setParkSpaceNumber("4001");
        e.setPlateNumber("京A12345");
        e.setAppointmentTime("2026-01-02 08:00:00");
        e.setEntranceTime("2026-01-02 08:20:00");
        e.setReceivableMoneyAmount(owed);
        e.setFreeParkDuration(15);
        return e;
    }
}

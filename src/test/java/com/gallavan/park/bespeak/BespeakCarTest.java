/*
 * Tests the booking screen itself. A park comes from its picker, a space from the
 * ChooseCarPlaceActivity grid, then a plate and an arrive time are set. The grid's result is
 * handed back by hand through receiveResult. The server must refuse a space already booked. A
 * second test opens the screen for a fixed park and checks the time limits that park sets.
 */
package com.gallavan.park.bespeak;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallavan.park.R;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity;
import com.gallavan.park.ui.business.home.bespeakcar.ChooseCarPlaceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BespeakCarTest extends BespeakTestBase {

    /** The first bookable park, a free space from the grid, the second plate, a time: booked; the same space again is refused. */
    @Test
    public void booksAFreeSpaceAndIsRefusedTheSameSpaceAgain() {
        signInAs("M0001", MEMBER_PHONE);
        final BespeakCarActivity booking = openBooking(null);
        waitUntil("nearest bookable park", () -> text(booking, R.id.choose_park).equals("中心广场停车场"));

        // the park picker lists the bookable parks only
        booking.findViewById(R.id.choose_park).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView parks = (ListView) picker.getContentView().findViewById(R.id.lv_choose);
        // Three bookable parks are listed; position 1 switches the field, position 0 switches it
        // back, and each pick closes the picker.
        assertEquals(3, parks.getAdapter().getCount());
        parks.performItemClick(null, 1, 1);
        assertEquals("北站停车场", text(booking, R.id.choose_park));
        assertFalse(picker.isShowing());
        booking.findViewById(R.id.choose_park).performClick();
        parks.performItemClick(null, 0, 0);
        assertEquals("中心广场停车场", text(booking, R.id.choose_park));

        // the grid: another car's space is refused, a free one is chosen
        ChooseCarPlaceActivity grid = openGrid(booking, "P001");
        // All twelve spaces of P001 have child views, since openGrid waited until every adapter
        // item was laid out.
        assertEquals(12, ((android.support.v7.widget.RecyclerView) grid.findViewById(R.id.mlist)).getChildCount());
        clickSpace(grid, "1002");
        assertEquals("该车位已被占用", ShadowToast.getTextOfLatestToast());
        // Tapping an occupied space only toasts and leaves the bottom bar hidden.
        assertEquals(View.GONE, grid.findViewById(R.id.bottom).getVisibility());
        clickSpace(grid, "1001");
        assertEquals("1001", text(grid, R.id.choose_place));
        grid.findViewById(R.id.sure).performClick();
        assertTrue(grid.isFinishing());
        Intent chosen = shadowOf(grid).getResultIntent();
        // The grid's result is passed to the booking screen by hand, because separately built
        // activities do not exchange results.
        shadowOf(booking).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), chosen);
        assertEquals("1001", text(booking, R.id.choose_car_place));

        choosePlate(booking, "京B67890");
        pickArriveTime(booking, LocalDateTime.now().plusMinutes(40));
        booking.findViewById(R.id.start_bespeak).performClick();
        waitUntil("booked", booking::isFinishing);
        assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
        // Once the booking succeeds, the screen finishes with result code 102.
        assertEquals(102, shadowOf(booking).getResultCode());

        // the grid now shows 1001 taken; the same space chosen before it was taken is refused by the server
        final BespeakCarActivity again = openBooking(null);
        waitUntil("park", () -> text(again, R.id.choose_park).equals("中心广场停车场"));
        ChooseCarPlaceActivity grid2 = openGrid(again, "P001");
        clickSpace(grid2, "1001");
        assertEquals("该车位已被占用", ShadowToast.getTextOfLatestToast());
        // Feeding back the first grid's chosen intent puts 1001 on this screen even though the new
        // grid refused it, so only the server can reject the booking.
        shadowOf(again).receiveResult(grid2.getIntent(), 123, chosen);
        pickArriveTime(again, LocalDateTime.now().plusMinutes(40));
        again.findViewById(R.id.start_bespeak).performClick();
        waitUntil("refusal", () -> "车位已被占用，请重新选择车位".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** The arrive time must lie between now and the park's booking length; the latest arrive time is it plus the park's deadline. */
    @Test
    public void arriveTimesFollowTheParkRules() {
        signInAs("M0001", MEMBER_PHONE);
        ParkingEntity park = new ParkingEntity();
        park.setParkId("P004");
        park.setParkName("东湖公园停车场");
        // A 60-minute booking length: an arrive time 5 minutes past or 75 minutes ahead is refused
        // and the time field stays empty, while 30 minutes ahead is accepted.
        park.setAppointmentTimeLength(60);
        // The deadline text 15 adds 15 minutes: arriving at now+30 gives a latest arrive time of
        // now+45, both shown to the second with :00.
        park.setArriveTimeDeadlin("15");
        BespeakCarActivity booking = openBooking(park);
        assertEquals("东湖公园停车场", text(booking, R.id.choose_park));
        // A park passed in fixes the park field, which is then not clickable.
        assertFalse(booking.findViewById(R.id.choose_park).isClickable());

        pickArriveTime(booking, LocalDateTime.now().minusMinutes(5));
        assertEquals("预计到达时间不能选择过去的时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(booking, R.id.time));
        pickArriveTime(booking, LocalDateTime.now().plusMinutes(75));
        assertEquals("只能预约1小时内的车位", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(booking, R.id.time));

        LocalDateTime arrive = LocalDateTime.now().plusMinutes(30);
        pickArriveTime(booking, arrive);
        assertEquals(arrive.format(MINUTE) + ":00", text(booking, R.id.time));
        assertEquals(arrive.plusMinutes(15).format(MINUTE) + ":00", text(booking, R.id.zw_time));

        // no space chosen yet
        booking.findViewById(R.id.start_bespeak).performClick();
        assertEquals("车位为必选项", ShadowToast.getTextOfLatestToast());
    }
}

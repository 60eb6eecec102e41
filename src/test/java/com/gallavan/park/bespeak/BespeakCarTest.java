package com.gallavan.park.bespeak;

import android.content.Intent;
import android.view.View;

import com.gallavan.park.R;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity;
import com.gallavan.park.ui.business.home.bespeakcar.ChooseCarPlaceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BespeakCarTest extends BespeakTestBase {

    /** Job 9: the first bookable park, a free space from the grid, a time today: booked; the same space again is refused. */
    @Test
    public void booksAFreeSpaceAndIsRefusedTheSameSpaceAgain() {
        signInAs("M0001", MEMBER_PHONE);
        System.out.println("T25 " + System.currentTimeMillis());
        final BespeakCarActivity a = openBooking(null);
        System.out.println("T26 " + System.currentTimeMillis());
        waitUntil("nearest bookable park", () -> text(a, R.id.choose_park).equals("中心广场停车场"));
        System.out.println("T27 " + System.currentTimeMillis());

        // the grid: another car's space is refused, a free one is chosen
        ChooseCarPlaceActivity grid = openGrid(a, "P001");
        System.out.println("T30 " + System.currentTimeMillis());
        assertEquals(12, ((android.support.v7.widget.RecyclerView) grid.findViewById(R.id.mlist)).getChildCount());
        System.out.println("T31 " + System.currentTimeMillis());
        clickSpace(grid, "1002");
        System.out.println("T32 " + System.currentTimeMillis());
        assertEquals("该车位已被占用", ShadowToast.getTextOfLatestToast());
        System.out.println("T33 " + System.currentTimeMillis());
        assertEquals(View.GONE, grid.findViewById(R.id.bottom).getVisibility());
        System.out.println("T34 " + System.currentTimeMillis());
        clickSpace(grid, "1001");
        System.out.println("T35 " + System.currentTimeMillis());
        assertEquals("1001", text(grid, R.id.choose_place));
        System.out.println("T36 " + System.currentTimeMillis());
        grid.findViewById(R.id.sure).performClick();
        System.out.println("T37 " + System.currentTimeMillis());
        assertTrue(grid.isFinishing());
        System.out.println("T38 " + System.currentTimeMillis());
        Intent chosen = shadowOf(grid).getResultIntent();
        System.out.println("T39 " + System.currentTimeMillis());
        shadowOf(a).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), chosen);
        System.out.println("T40 " + System.currentTimeMillis());
        assertEquals("1001", text(a, R.id.choose_car_place));
        System.out.println("T41 " + System.currentTimeMillis());

        pickArriveTime(a, LocalDateTime.now().plusMinutes(40));
        System.out.println("T43 " + System.currentTimeMillis());
        a.findViewById(R.id.start_bespeak).performClick();
        System.out.println("T44 " + System.currentTimeMillis());
        waitUntil("booked", a::isFinishing);
        System.out.println("T45 " + System.currentTimeMillis());
        assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
        System.out.println("T46 " + System.currentTimeMillis());
        assertEquals(102, shadowOf(a).getResultCode());
        System.out.println("T47 " + System.currentTimeMillis());

        // the grid now shows 1001 taken; the same space chosen before it was taken is refused by the server
        final BespeakCarActivity again = openBooking(null);
        System.out.println("T50 " + System.currentTimeMillis());
        waitUntil("park", () -> text(again, R.id.choose_park).equals("中心广场停车场"));
        System.out.println("T51 " + System.currentTimeMillis());
        ChooseCarPlaceActivity grid2 = openGrid(again, "P001");
        System.out.println("T52 " + System.currentTimeMillis());
        clickSpace(grid2, "1001");
        System.out.println("T53 " + System.currentTimeMillis());
        assertEquals("该车位已被占用", ShadowToast.getTextOfLatestToast());
        System.out.println("T54 " + System.currentTimeMillis());
        shadowOf(again).receiveResult(grid2.getIntent(), 123, chosen);
        System.out.println("T55 " + System.currentTimeMillis());
        pickArriveTime(again, LocalDateTime.now().plusMinutes(40));
        System.out.println("T56 " + System.currentTimeMillis());
        again.findViewById(R.id.start_bespeak).performClick();
        System.out.println("T57 " + System.currentTimeMillis());
        waitUntil("refusal", () -> "预约失败，请重新选择车位".equals(ShadowToast.getTextOfLatestToast()));
        System.out.println("T58 " + System.currentTimeMillis());
        assertFalse(again.isFinishing());
        System.out.println("T59 " + System.currentTimeMillis());
    }

    /** The arrive time must lie between now and the park's booking length; the latest arrive time is it plus the park's deadline. */
    @Test
    public void arriveTimesFollowTheParkRules() {
        signInAs("M0001", MEMBER_PHONE);
        ParkingEntity park = new ParkingEntity();
        park.setParkId("P004");
        park.setParkName("东湖公园停车场");
        park.setAppointmentTimeLength(60);
        park.setArriveTimeDeadlin("15");
        BespeakCarActivity a = openBooking(park);
        assertEquals("东湖公园停车场", text(a, R.id.choose_park));
        assertFalse(a.findViewById(R.id.choose_park).isClickable());

        pickArriveTime(a, LocalDateTime.now().minusMinutes(5));
        assertEquals("预计到达时间不能选择过去的时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.time));
        pickArriveTime(a, LocalDateTime.now().plusMinutes(75));
        assertEquals("只能预约1小时内的车位", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.time));

        LocalDateTime arrive = LocalDateTime.now().plusMinutes(30);
        pickArriveTime(a, arrive);
        assertEquals(arrive.format(MINUTE) + ":00", text(a, R.id.time));
        assertEquals(arrive.plusMinutes(15).format(MINUTE) + ":00", text(a, R.id.zw_time));

        // no space chosen yet
        a.findViewById(R.id.start_bespeak).performClick();
        assertEquals("车位为必选项", ShadowToast.getTextOfLatestToast());
    }
}

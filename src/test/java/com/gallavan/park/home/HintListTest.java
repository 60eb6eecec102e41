/*
 * Checks the reminder list that Home's "more" opens. After a booking is placed for the seeded
 * member, a list built for a given position shows two cards: the booking first and the unpaid stay
 * second. Each card's button starts its own screen, and the order sequence from the booking reply
 * travels on to the unlock screen's intent.
 */
package com.gallavan.park.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.ui.business.home.deblockingparking.DeblockingParkingActivity;
import com.gallavan.park.ui.business.home.hintlist.HintListActivity;
import com.gallavan.park.ui.business.home.payleave.PayLeaveActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HintListTest extends AppTestSupport {

    /** "More" on Home: one card per reminder of the member, each with its own button. */
    @Test
    public void listsOneCardPerReminderWithItsButton() {
        signInAs("M0001", MEMBER_PHONE);
        final JsonObject booked = HomeDashboardTest.book("P002");
        // book returns at once with an empty object that its callback fills later, so a non-empty
        // object is the sign that the reply arrived.
        waitUntil("booked", new Callable<Boolean>() {
            public Boolean call() {
                return booked.size() > 0;
            }
        });
        Intent intent = HintListActivity.createIntent(RuntimeEnvironment.getApplication(), 39.915, 116.404);
        Activity list = Robolectric.buildActivity(HintListActivity.class, intent).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        // Counting children waits for both rows to be bound, not just the first.
        waitUntil("two cards", new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() == 2;
            }
        });
        assertEquals("消息列表", text(list, R.id.title));
        View booking = rows.getChildAt(0);
        View unpaid = rows.getChildAt(1);
        // The prefix match covers the first line and its line break, leaving the later lines free.
        assertTrue(textsOf(booking).startsWith("您的车辆已经预约北站停车场2001车位\n"));
        assertTrue(textsOf(unpaid).startsWith("您的车辆在北站停车场的停车费用未缴纳，请及时补交。\n入场时间："));
        assertTrue(textsOf(unpaid).contains("\n应收金额："));

        booking.findViewById(R.id.tixin_action).performClick();
        // getNextStartedActivity removes the intent it returns, so the second lookup below sees
        // only what the unpaid card started.
        Intent next = shadowOf(list.getApplication()).getNextStartedActivity();
        assertEquals(DeblockingParkingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(booked.get("orderSequence").getAsString(), next.getStringExtra("orderSequence"));
        // Unlike the booking card, whose button opened the unlock screen, the unpaid card's button
        // carries the pay label.
        assertEquals("缴费", ((TextView) unpaid.findViewById(R.id.tixin_action)).getText().toString());
        unpaid.findViewById(R.id.tixin_action).performClick();
        next = shadowOf(list.getApplication()).getNextStartedActivity();
        assertEquals(PayLeaveActivity.class.getName(), next.getComponent().getClassName());
    }
}

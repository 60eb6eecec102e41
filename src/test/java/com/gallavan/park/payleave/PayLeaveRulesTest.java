/*
 * Checks the fee arithmetic and the timed reload of the pay-and-leave screen. openLoaded signs in
 * member M0001, opens the screen and waits until the first load has ended. The first test feeds
 * showData a hand-made PayOrderEntity and reads the rendered rows and total. The second marks the
 * loaded payment paid on the server, then steps the clock to see when the list reloads.
 */
package com.gallavan.park.payleave;

import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.home.PayOrderEntity;
import com.gallavan.park.ui.business.home.payleave.PayLeaveActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayLeaveRulesTest extends AppTestSupport {

    static PayLeaveActivity openLoaded() {
        signInAs("M0001", MEMBER_PHONE);
        final PayLeaveActivity activity = Robolectric.buildActivity(PayLeaveActivity.class).setup().get();
        // Both conditions are required, so each test starts only once the pay area shows and no
        // load is still in progress.
        waitUntil("unpaid orders", () -> activity.findViewById(R.id.pay).getVisibility() == View.VISIBLE
                && !progress(activity).isShowing());
        return activity;
    }

    static ProgressDialog progress(PayLeaveActivity activity) {
        // Reads the activity's private progressDialog field by reflection, so renaming that field
        // breaks these tests.
        return ReflectionHelpers.getField(activity, "progressDialog");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Each row owes receivable - received (the received row only when something was received); the total sums them. */
    @Test
    public void feeIsReceivableMinusReceivedAndTotalSumsRows() {
        final PayLeaveActivity activity = openLoaded();
        // Worked example: row A owes 1500 - 500 = 1000, shown as 10.00, with 65 minutes shown as
        // 1小时5分钟 and received 5.00元. Row B received nothing, so it owes 300, shown as 3.00, and
        // hides its received row. The total is 10.00 + 3.00 = 13.00.
        activity.showData(new Gson().fromJson("{prePaymentSequence:'PAY1',dataList:["
                + "{orderTypeCode:0,orderStatusCode:1,parkName:'A',parkDuration:65,receivableMoneyAmount:1500,receivedMoneyAmount:500},"
                + "{orderTypeCode:1,appointmentOrderStatusCode:3,parkName:'B',parkDuration:40,receivableMoneyAmount:300}]}",
                PayOrderEntity.class));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.mList);
        waitUntil("two rows", () -> list.getChildCount() == 2);
        View left = list.getChildAt(0);
        View cancelled = list.getChildAt(1);
        assertEquals("10.00", text(left, R.id.fee));
        assertEquals("1小时5分钟", text(left, R.id.item44));
        assertEquals("5.00元", text(left, R.id.item66));
        assertEquals(View.VISIBLE, left.findViewById(R.id.rl6).getVisibility());
        assertEquals("3.00", text(cancelled, R.id.fee));
        assertEquals("40分钟", text(cancelled, R.id.item44));
        assertEquals(View.GONE, cancelled.findViewById(R.id.rl6).getVisibility());
        assertEquals("合计：￥13.00", text(activity.getWindow().getDecorView(), R.id.money));
    }

    /** The list reloads once a period of 300 s, not each second; with nothing unpaid the empty view shows and 0 is not paid. */
    @Test
    public void reloadsEachPeriodAndShowsEmptyViewWhenAllPaid() {
        final PayLeaveActivity activity = openLoaded();
        // markPaid must find the loaded payment sequence; if it did not, the reload would still
        // list the order.
        assertTrue(server.markPaid(ReflectionHelpers.<String>getField(activity, "prePaymentSequence")));
        // At 299 s, one second short of the period, nothing has reloaded yet: no progress dialog
        // shows and the old row is still on screen.
        advanceClock(299000);
        assertFalse(progress(activity).isShowing());
        assertTrue(screenText(activity).contains("北站停车场"));

        // The 300th second starts the reload, which now finds nothing unpaid.
        advanceClock(1000);
        // The empty view is looked up again on each poll and checked for null, since it may not be
        // there until the reload.
        waitUntil("empty view", () -> activity.findViewById(R.id.empty_data) != null
                && activity.findViewById(R.id.empty_data).isShown());
        assertFalse(screenText(activity).contains("北站停车场"));
        assertEquals("合计：￥0.00", text(activity.getWindow().getDecorView(), R.id.money));
        activity.findViewById(R.id.to_pay).performClick();
        // With a total of 0, the pay button only shows a toast and does not open the payment
        // choice.
        assertEquals("金额为0元，无需缴费", ShadowToast.getTextOfLatestToast());
    }
}

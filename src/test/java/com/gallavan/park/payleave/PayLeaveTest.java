/*
 * Walks the pay-and-leave screen from the signed-in member's unpaid order through both payment
 * routes. It checks that the order's park name and duration show, and that the row fee matches
 * both its item55 field and the total. It then opens the payment popup twice. With WeChat, the
 * answer goes to WXPayEntryActivity, which hands over to MainActivity. With Alipay, the answer
 * opens AliPayResultActivity showing a failure. The Alipay pass comes last, as it leaves the pay
 * screen finishing.
 */
package com.gallavan.park.payleave;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.common.AliPayResultActivity;
import com.gallavan.park.ui.business.home.payleave.PayLeaveActivity;
import com.gallavan.park.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayLeaveTest extends AppTestSupport {

    /**
     * The seeded member's finished parking is listed with its fee and the total; WeChat and
     * Alipay both answer unpaid and lead to their result screens.
     */
    @Test
    public void listsUnpaidOrderAndPaysByWeChatAndAlipay() {
        signInAs("M0001", MEMBER_PHONE);
        final PayLeaveActivity activity = Robolectric.buildActivity(PayLeaveActivity.class).setup().get();
        waitUntil("unpaid orders", () -> activity.findViewById(R.id.pay).getVisibility() == View.VISIBLE);
        // Rows are laid out only after the pay area shows, so a second wait is needed before child
        // 0 can be read.
        waitUntil("rows laid out", () -> ((RecyclerView) activity.findViewById(R.id.mList)).getChildCount() == 1);

        String screen = screenText(activity);
        assertTrue(screen, screen.contains("北站停车场") && screen.contains("3小时20分钟"));
        View row = ((RecyclerView) activity.findViewById(R.id.mList)).getChildAt(0);
        String fee = ((TextView) row.findViewById(R.id.fee)).getText().toString();
        // The fee must be a positive whole amount with two zero decimals, for example 12.00; 0.00
        // or a value with cents fails here.
        assertTrue(fee, fee.matches("[1-9]\\d*\\.00"));
        // item55 shows the same fee followed by 元, and the total repeats it after 合计：￥, since
        // there is one row.
        assertEquals(fee + "元", ((TextView) row.findViewById(R.id.item55)).getText().toString());
        assertEquals("合计：￥" + fee, ((TextView) activity.findViewById(R.id.money)).getText().toString());

        // WeChat, checked by default: the stand-in hands its cancelled answer to WXPayEntryActivity
        PopupWindow popup = choosePayment(activity);
        popup.getContentView().findViewById(R.id.sure).performClick();
        Intent wx = nextStarted(activity);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        // The WeChat result screen finishes itself right after taking the answer, and starts
        // MainActivity.
        assertTrue(result.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // Alipay: payV2 runs off the main thread, its answer opens AliPayResultActivity
        popup = choosePayment(activity);
        ((CheckBox) popup.getContentView().findViewById(R.id.zhi_fu_bao_pay)).setChecked(true);
        popup.getContentView().findViewById(R.id.sure).performClick();
        Intent ali = nextStarted(activity);
        assertEquals(AliPayResultActivity.class.getName(), ali.getComponent().getClassName());
        // The pay screen finishes once it hands the Alipay answer on, so no further pass can use
        // it.
        assertTrue(activity.isFinishing());
        AliPayResultActivity aliResult = Robolectric.buildActivity(AliPayResultActivity.class, ali).setup().get();
        // The answer is not a success, so the result screen shows 支付失败.
        assertTrue(screenText(aliResult).contains("支付失败"));
    }

    /**
     * Opens the payment popup from the pay button and checks that its confirm text starts with the
     * amount label, so both passes start from the same popup state.
     */
    static PopupWindow choosePayment(PayLeaveActivity activity) {
        activity.findViewById(R.id.to_pay).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.sure)).getText().toString().startsWith("确认支付：￥"));
        return popup;
    }
}

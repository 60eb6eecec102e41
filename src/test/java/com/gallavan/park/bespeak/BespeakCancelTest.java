/*
 * Tests the cancellation side of a parking booking. The first test books through the shared steps
 * of BespeakTestBase and moves the server clock. It then walks Home, the booking detail, the
 * cancel screen and the result screen, each built from the intent the previous screen started, and
 * tries both payment channels from one result screen. The other two tests build the detail and
 * result screens straight from entities. They check which buttons the booking status enables and
 * what a zero-fee cancellation shows.
 */
package com.gallavan.park.bespeak;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.gallavan.park.R;
import com.gallavan.park.model.entity.home.CancelRegisterEntity;
import com.gallavan.park.model.entity.home.HomeLatestEntry;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.common.AliPayResultActivity;
import com.gallavan.park.ui.business.home.HomeFragment;
import com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity;
import com.gallavan.park.ui.business.home.bespeakcarcancel.BespeakCarCancelActivity;
import com.gallavan.park.ui.business.home.bespeakcardetail.BespeakCarDetailActivity;
import com.gallavan.park.ui.business.home.bespeakcarresult.BespeakCarResultActivity;
import com.gallavan.park.ui.business.home.deblockingparking.DeblockingParkingActivity;
import com.gallavan.park.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BespeakCancelTest extends BespeakTestBase {

    /** The booking (with the second plate) on Home and in its detail, cancelled after 45 minutes: the fee, then WeChat and Alipay both unpaid. */
    @Test
    public void cancelsABookingAndPaysTheFeeByWeChatAndAlipay() {
        signInAs("M0001", MEMBER_PHONE);
        BespeakCarActivity booking = openBooking(null);
        waitUntil("park", () -> text(booking, R.id.choose_park).equals("中心广场停车场"));
        book(booking, "京B67890", "P001", "1001", LocalDateTime.now().plusMinutes(100));
        waitUntil("booked", booking::isFinishing);
        // The result screen's duration is later matched against a 4 followed by one digit, so the
        // 45 minutes moved here must land between 40 and 49.
        server.advanceMinutes(45);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home must be the shown fragment, and its first item must name the booked park and space,
        // before the detail is opened.
        waitUntil("booking on Home", () -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment
                && text(main, R.id.item1).equals("您的车辆已经预约中心广场停车场1001车位"));
        main.findViewById(R.id.yuyue_place).performClick();
        BespeakCarDetailActivity detail = Robolectric.buildActivity(BespeakCarDetailActivity.class,
                nextStarted(main, BespeakCarDetailActivity.class)).setup().get();
        String screen = screenText(detail);
        assertTrue(screen, screen.contains("京B67890") && screen.contains("1001") && screen.contains("中心广场停车场"));
        // the fee: the booked hour at the park's day (8-20) or night price
        int hour = Integer.parseInt(text(detail, R.id.yu_yue_complaint_time).substring(11, 13));
        String fee = hour >= 8 && hour < 20 ? "5.00" : "2.00";

        detail.findViewById(R.id.can_btn).performClick();
        final BespeakCarCancelActivity cancel = Robolectric.buildActivity(BespeakCarCancelActivity.class,
                nextStarted(detail, BespeakCarCancelActivity.class)).setup().get();
        // The reminder must end with the fee computed above and quote the same booking time the
        // detail showed.
        waitUntil("fee", () -> text(cancel, R.id.remind_content).endsWith("期间的停车费用" + fee + "元。"));
        assertTrue(text(cancel, R.id.remind_content).contains("预约时间（" + text(detail, R.id.yu_yue_complaint_time) + "）"));
        cancel.findViewById(R.id.sure).performClick();

        BespeakCarResultActivity result = Robolectric.buildActivity(BespeakCarResultActivity.class,
                nextStarted(cancel, BespeakCarResultActivity.class)).setup().get();
        assertEquals(fee, text(result, R.id.money));
        assertEquals("合计：￥" + fee, text(result, R.id.money_pay));
        assertTrue(text(result, R.id.bespeak_time), text(result, R.id.bespeak_time).matches("4\\d分钟"));
        // With a fee to pay, the back button is hidden; the zero-fee test checks the opposite.
        assertEquals(View.GONE, result.findViewById(R.id.bt_back).getVisibility());

        // WeChat, checked by default: the stand-in answers cancelled to WXPayEntryActivity
        PopupWindow popup = choosePayment(result);
        popup.getContentView().findViewById(R.id.sure).performClick();
        // -2 is the code asserted for the cancelled WeChat answer; getIntExtra returns the default
        // 0 only when the extra is absent.
        assertEquals(-2, nextStarted(result, WXPayEntryActivity.class).getIntExtra("wxapi_standin_err_code", 0));

        // Alipay: its cancelled answer opens AliPayResultActivity
        popup = choosePayment(result);
        ((CheckBox) popup.getContentView().findViewById(R.id.zhi_fu_bao_pay)).setChecked(true);
        // The same result screen is reused: choosePayment opens the popup again, and the Alipay
        // box is checked before confirming.
        popup.getContentView().findViewById(R.id.sure).performClick();
        assertEquals("支付失败", nextStarted(result, AliPayResultActivity.class).getStringExtra("content"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The failed Alipay answer also closes the result screen.
        assertTrue(result.isFinishing());
    }

    /** Cancel and unlock by appointmentOrderStatusCode: 0 both, 6 (unlocked) unlock only, any other neither. */
    @Test
    public void detailButtonsFollowTheBookingStatus() {
        // Each row is {status code, cancel clickable, unlock clickable}, with 1 meaning clickable;
        // for example {6, 0, 1} expects unlock only.
        int[][] cases = {{0, 1, 1}, {6, 0, 1}, {2, 0, 0}};
        for (int[] c : cases) {
            HomeLatestEntry entry = new HomeLatestEntry();
            entry.setOrderSequence("ORD1");
            entry.setAppointmentOrderStatusCode(c[0]);
            BespeakCarDetailActivity detail = Robolectric.buildActivity(BespeakCarDetailActivity.class,
                    BespeakCarDetailActivity.newIntent(RuntimeEnvironment.getApplication(), entry)).setup().get();
            assertEquals("cancel " + c[0], c[1] == 1, detail.findViewById(R.id.can_btn).isClickable());
            assertEquals("unlock " + c[0], c[2] == 1, detail.findViewById(R.id.unlock_parking).isClickable());
            // Unlock is tapped only where it is enabled, and the started DeblockingParkingActivity
            // must carry the entry's order sequence ORD1.
            if (c[2] == 1) {
                detail.findViewById(R.id.unlock_parking).performClick();
                Intent unlock = shadowOf(detail).getNextStartedActivity();
                assertEquals(DeblockingParkingActivity.class.getName(), unlock.getComponent().getClassName());
                assertEquals("ORD1", unlock.getStringExtra("orderSequence"));
            }
        }
    }

    /** A cancellation that cost nothing shows only "back", which leads home. */
    @Test
    public void zeroFeeShowsOnlyBack() {
        // Only the park name is set on the entity. The screen must still hide the payment bar and
        // the detail block, so that name must not appear anywhere.
        CancelRegisterEntity cancelled = new CancelRegisterEntity();
        cancelled.setParkName("中心广场停车场");
        BespeakCarResultActivity result = Robolectric.buildActivity(BespeakCarResultActivity.class,
                BespeakCarResultActivity.newIntent(RuntimeEnvironment.getApplication(), cancelled)).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.bt_back).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.bottom).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.ll_detail).getVisibility());
        assertFalse(screenText(result).contains("中心广场停车场"));
        result.findViewById(R.id.bt_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps to_pay and returns the newest popup window after asserting it shows, so a second call
     * yields the popup of the second tap.
     */
    static PopupWindow choosePayment(BespeakCarResultActivity result) {
        result.findViewById(R.id.to_pay).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }
}

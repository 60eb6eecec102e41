/*
 * Tests of the month-card screens for the seeded member. The card list shows the seeded card with
 * 40 days left, followed by the buy tile. Buying 3 months quotes 900.00 and, through Alipay, ends
 * on the result screen. Recharging starts after the card's expiry month and goes to the WeChat pay
 * screen. The signed-in state and the default plate come from the base class's @Before.
 */
package com.gallavan.park.monthcard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.gallavan.park.R;
import com.gallavan.park.ui.business.common.AliPayResultActivity;
import com.gallavan.park.ui.business.mine.monthcard.MineMonthCardActivity;
import com.gallavan.park.ui.business.mine.monthcardbuy.MineMonthCardBuyActivity;
import com.gallavan.park.ui.business.mine.monthcardcheck.MineMonthCardCheckActivity;
import com.gallavan.park.ui.business.mine.monthcardrecharge.MineMonthCardRechargeActivity;
import com.gallavan.park.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MonthCardTest extends MonthCardTestBase {

    /** The seeded card, then the buy tile; each opens its screen. */
    @Test
    public void myCardsListTheSeededCardAndTheBuyTile() {
        MineMonthCardActivity list = Robolectric.buildActivity(MineMonthCardActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.mList);
        // textsOf joins the texts of all rows with newlines, so one contains check covers the
        // card's lines, its expiry today + 40 days, and the buy tile after it.
        waitUntil("card and tile", () -> textsOf(rows).contains("中心广场停车场包月卡\n车牌号：京A12345\n剩余天数：40天\n有效期至："
                + LocalDate.now().plusDays(40) + "\n+ 购买包月卡"));
        tapRow(rows, "中心广场停车场包月卡");
        // nextStarted takes the Intent from this tap, so the next tap is checked on its own.
        assertEquals(MineMonthCardCheckActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        tapRow(rows, "购买包月卡");
        assertEquals(MineMonthCardBuyActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    /** 3 months from the first of next month are chosen; Alipay is asked their price and answers unpaid. */
    @Test
    public void buyingThreeMonthsAsksTheThreeMonthPrice() {
        final MineMonthCardBuyActivity buy = Robolectric.buildActivity(MineMonthCardBuyActivity.class).setup().get();
        waitUntil("park and plate", () -> text(buy, R.id.park).equals("中心广场停车场") && text(buy, R.id.plate_number).equals("京A12345"));
        LocalDate start = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        // 300.00 a month over the 3 months chosen by default gives the 900.00 total.
        assertEquals("300.00元/月", text(buy, R.id.month_price));
        assertEquals(start + "/" + start.plusMonths(3), text(buy, R.id.shx_date) + "/" + text(buy, R.id.yx_date));
        assertEquals("合计：￥900.00", total(buy));

        // With Alipay chosen, the server's unpaid answer leads to the result screen with the
        // failure text, and the buy screen finishes.
        assertEquals("确认支付：￥900.00", pay(buy, true));
        Intent result = nextStarted(buy);
        assertEquals(AliPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("支付失败", result.getStringExtra("content"));
        assertTrue(buy.isFinishing());
    }

    /** From the card's screen, 3 months after its expiry month; WeChat is asked their price. */
    @Test
    public void rechargingThreeMonthsAsksTheThreeMonthPrice() {
        MineMonthCardCheckActivity card = openSeededCard();
        assertEquals("C0001", text(card, R.id.number));
        card.findViewById(R.id.recharge).performClick();
        MineMonthCardRechargeActivity recharge = Robolectric.buildActivity(MineMonthCardRechargeActivity.class, nextStarted(card)).setup().get();

        // The recharge starts on the first of the month after expiry. For example, on 2025-01-25
        // the card expires 2025-03-06, so the period runs from 2025-04-01 to 2025-07-01.
        LocalDate start = LocalDate.now().plusDays(40).withDayOfMonth(1).plusMonths(1);
        assertEquals(start + "/" + start.plusMonths(3), text(recharge, R.id.shx_date) + "/" + text(recharge, R.id.yx_date));
        assertEquals("合计：￥900.00", total(recharge));
        assertEquals("确认支付：￥900.00", pay(recharge, false));
        // With Alipay unchecked, payment goes to the WeChat pay entry screen.
        assertEquals(WXPayEntryActivity.class.getName(), nextStarted(recharge).getComponent().getClassName());
    }
}

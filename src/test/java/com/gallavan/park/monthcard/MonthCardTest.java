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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MonthCardTest extends MonthCardTestBase {

    @Before
    public void signIn() {
        signInWithDefaultPlate();
    }

    /** Job 18: the seeded card is listed; it opens its records, the tile after it opens buying. */
    @Test
    public void myCardsListTheSeededCardAndTheBuyTile() {
        MineMonthCardActivity list = Robolectric.buildActivity(MineMonthCardActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.mList);
        waitUntil("card and tile", () -> textsOf(rows).contains("中心广场停车场包月卡") && textsOf(rows).contains("购买包月卡"));
        String screen = screenText(list);
        assertTrue(screen, screen.contains("车牌号：京A12345\n剩余天数：40天\n有效期至：" + LocalDate.now().plusDays(40)));

        tapRow(rows, "中心广场停车场包月卡");
        assertEquals(MineMonthCardCheckActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        tapRow(rows, "购买包月卡");
        assertEquals(MineMonthCardBuyActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    /** Job 19: 3 months are chosen from the first of next month; Alipay is asked the 3-month price and answers unpaid. */
    @Test
    public void buyingThreeMonthsAsksTheThreeMonthPrice() {
        final MineMonthCardBuyActivity buy = Robolectric.buildActivity(MineMonthCardBuyActivity.class).setup().get();
        waitUntil("park and plate", () -> text(buy, R.id.park).equals("中心广场停车场") && text(buy, R.id.plate_number).equals("京A12345"));
        LocalDate start = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        assertEquals("300.00元/月", text(buy, R.id.month_price));
        assertEquals(start.toString(), text(buy, R.id.shx_date));
        assertEquals(start.plusMonths(3).toString(), text(buy, R.id.yx_date));
        assertEquals("合计：￥900.00", total(buy));

        assertEquals("确认支付：￥900.00", pay(buy, true));
        Intent result = nextStarted(buy);
        assertEquals(AliPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("支付失败", result.getStringExtra("content"));
        assertTrue(buy.isFinishing());
    }

    /** Job 21: from the card's screen, recharging 3 months after its expiry asks WeChat the 3-month price. */
    @Test
    public void rechargingThreeMonthsAsksTheThreeMonthPrice() {
        MineMonthCardActivity list = Robolectric.buildActivity(MineMonthCardActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.mList);
        waitUntil("card", () -> textsOf(rows).contains("中心广场停车场包月卡"));
        tapRow(rows, "中心广场停车场包月卡");
        MineMonthCardCheckActivity card = Robolectric.buildActivity(MineMonthCardCheckActivity.class, nextStarted(list)).setup().get();
        assertEquals("C0001", text(card, R.id.number));
        card.findViewById(R.id.recharge).performClick();
        MineMonthCardRechargeActivity recharge = Robolectric.buildActivity(MineMonthCardRechargeActivity.class, nextStarted(card)).setup().get();

        LocalDate start = LocalDate.now().plusDays(40).withDayOfMonth(1).plusMonths(1);
        assertEquals(start.toString(), text(recharge, R.id.shx_date));
        assertEquals(start.plusMonths(3).toString(), text(recharge, R.id.yx_date));
        assertEquals("合计：￥900.00", total(recharge));
        assertEquals("确认支付：￥900.00", pay(recharge, false));
        assertEquals(WXPayEntryActivity.class.getName(), nextStarted(recharge).getComponent().getClassName());
    }
}

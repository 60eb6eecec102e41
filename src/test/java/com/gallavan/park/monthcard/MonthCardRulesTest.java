package com.gallavan.park.monthcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.MonthCardListEntity;
import com.gallavan.park.ui.business.mine.monthcard.MineMonthCardActivity;
import com.gallavan.park.ui.business.mine.monthcardbuy.MineMonthCardBuyActivity;
import com.gallavan.park.ui.business.mine.monthcardcheck.MonthCardCheckPagerAdapter;
import com.gallavan.park.ui.business.mine.monthcardrecharge.MineMonthCardRechargeActivity;
import com.gallavan.park.ui.business.mine.parkrecord.MineParkRecordActivity;
import com.gallavan.park.ui.business.mine.parkrecord.ParkRecordPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MonthCardRulesTest extends MonthCardTestBase {

    @Before
    public void signIn() {
        signInWithDefaultPlate();
    }

    /**
     * The total and the end date follow the chosen months, a newly picked park starts again at 3
     * months of its price, and the picked plate is the one the bought card is for.
     */
    @Test
    public void priceAndEndFollowTheChosenMonthsParkAndPlate() {
        final MineMonthCardBuyActivity buy = Robolectric.buildActivity(MineMonthCardBuyActivity.class).setup().get();
        waitUntil("parks", () -> text(buy, R.id.park).equals("中心广场停车场"));
        LocalDate start = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        RecyclerView choices = (RecyclerView) buy.findViewById(R.id.mList);
        tapRow(choices, "12个月");
        assertEquals("合计：￥3600.00", total(buy));
        assertEquals(start.plusMonths(12).toString(), text(buy, R.id.yx_date));
        tapRow(choices, "1个月");
        assertEquals("合计：￥300.00", total(buy));
        assertEquals(start.plusMonths(1).toString(), text(buy, R.id.yx_date));

        choose(buy, R.id.choose_park, 1);
        assertEquals("北站停车场", text(buy, R.id.park));
        assertEquals("合计：￥1050.00", total(buy));
        assertEquals(start.plusMonths(3).toString(), text(buy, R.id.yx_date));
        waitUntil("plates", () -> text(buy, R.id.plate_number).equals("京A12345"));
        choose(buy, R.id.choose_plate_number, 1);
        assertEquals("京B67890", text(buy, R.id.plate_number));

        assertEquals("确认支付：￥1050.00", pay(buy, false));
        String prepayId = nextStarted(buy).getStringExtra("wxapi_standin_prepay_id");
        assertTrue(server.markPaid(prepayId.substring(2, prepayId.length() - 8)));
        MineMonthCardActivity list = Robolectric.buildActivity(MineMonthCardActivity.class).setup().get();
        waitUntil("bought card", () -> screenText(list).contains("北站停车场包月卡\n车牌号：京B67890"));

        // recharging a card long expired starts next month; a year costs 12 months
        MonthCardListEntity old = new MonthCardListEntity();
        old.setMonthCardId("C0001");
        old.setMonthCardValue(20000);
        old.setExpirationTime("2000-01-20 23:59:59");
        MineMonthCardRechargeActivity recharge = Robolectric.buildActivity(MineMonthCardRechargeActivity.class,
                MineMonthCardRechargeActivity.newIntent(RuntimeEnvironment.getApplication(), old)).setup().get();
        assertEquals(start.toString(), text(recharge, R.id.shx_date));
        assertEquals("合计：￥600.00", total(recharge));
        tapRow((RecyclerView) recharge.findViewById(R.id.mList), "1年");
        assertEquals("合计：￥2400.00", total(recharge));
        assertEquals(start.plusMonths(12).toString(), text(recharge, R.id.yx_date));
    }

    /** The tabs' ranges end today and start 7 days, 1, 3 or 12 months before, across the turn of the year. */
    @Test
    public void periodTabsCoverTheirDateRanges() {
        FragmentManager fm = Robolectric.buildActivity(MineParkRecordActivity.class).setup().get().getSupportFragmentManager();
        ParkRecordPagerAdapter parking = new ParkRecordPagerAdapter(fm);
        assertEquals("2024-12-15", parking.minusOneMonth("2025-01-15"));
        assertEquals("2024-11-10", parking.minusThreeMonths("2025-02-10"));
        assertEquals("2025-04-30", parking.minusThreeMonths("2025-07-30"));
        String today = LocalDate.now().toString();
        assertRange(parking.getItem(0).getArguments(), LocalDate.now().minusDays(7).toString(), today);
        assertRange(parking.getItem(2).getArguments(), parking.minusThreeMonths(today), today);

        MonthCardCheckPagerAdapter card = new MonthCardCheckPagerAdapter(fm, "C0001");
        assertEquals("2024-12-15", card.getOneMonthStartDate("2025-01-15"));
        assertEquals("2024-10-05", card.getThreeMonthsStartDate("2025-01-05"));
        assertEquals("2025-03-05", card.getThreeMonthsStartDate("2025-06-05"));
        assertEquals("2024-06-30", card.getYearStartDate("2025-06-30"));
        assertRange(card.getItem(1).getArguments(), card.getThreeMonthsStartDate(today), today);
        assertEquals("C0001", card.getItem(2).getArguments().getString("month_card_id"));
    }

    static void assertRange(Bundle args, String start, String end) {
        assertEquals(start, args.getString("start_time"));
        assertEquals(end, args.getString("end_time"));
    }

    /** Opens a chooser by tapping the view and picks its row at that position. */
    static void choose(MineMonthCardBuyActivity activity, int opener, int position) {
        activity.findViewById(opener).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView rows = (ListView) popup.getContentView().findViewById(R.id.lv_choose);
        rows.performItemClick(null, position, position);
        assertTrue(!popup.isShowing());
    }
}

/*
 * Checks the rules that the purchase and record screens apply. The price and expiry follow the
 * chosen months, park and plate. The period tabs derive their start dates by going back from
 * today, and a day the earlier month lacks is clamped to that month's end. The purchase test
 * builds its expected dates from LocalDate.now(), so the expectations move with the day the test
 * runs.
 */
package com.gallavan.park.monthcard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.gallavan.park.R;
import com.gallavan.park.ui.business.mine.monthcard.MineMonthCardActivity;
import com.gallavan.park.ui.business.mine.monthcardbuy.MineMonthCardBuyActivity;
import com.gallavan.park.ui.business.mine.monthcardcheck.MonthCardCheckPagerAdapter;
import com.gallavan.park.ui.business.mine.parkrecord.MineParkRecordActivity;
import com.gallavan.park.ui.business.mine.parkrecord.ParkRecordPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MonthCardRulesTest extends MonthCardTestBase {

    /** Total and end follow the months chosen; a picked park starts again at its 3-month price; the card is for the picked plate. */
    @Test
    public void priceAndEndFollowTheChosenMonthsParkAndPlate() {
        // Parks and plates load asynchronously, so the test waits until the defaults show.
        final MineMonthCardBuyActivity buy = Robolectric.buildActivity(MineMonthCardBuyActivity.class).setup().get();
        waitUntil("parks and plates", () -> text(buy, R.id.park).equals("中心广场停车场") && text(buy, R.id.plate_number).equals("京A12345"));
        // The card starts on the first of next month. For example, on 2025-01-20 it starts
        // 2025-02-01, and 12 months end 2026-02-01.
        LocalDate start = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        RecyclerView choices = (RecyclerView) buy.findViewById(R.id.mList);
        tapRow(choices, "12个月");
        // At 300.00 a month, 12 months cost 3600.00 and 1 month costs 300.00.
        assertEquals("合计：￥3600.00 " + start.plusMonths(12), total(buy) + " " + text(buy, R.id.yx_date));
        tapRow(choices, "1个月");
        assertEquals("合计：￥300.00 " + start.plusMonths(1), total(buy) + " " + text(buy, R.id.yx_date));

        // Picking the second park brings the choice back to 3 months. At that park 3 months cost
        // 1050.00.
        choose(buy, R.id.choose_park, 1);
        assertEquals("北站停车场 合计：￥1050.00 " + start.plusMonths(3), text(buy, R.id.park) + " " + total(buy) + " " + text(buy, R.id.yx_date));
        choose(buy, R.id.choose_plate_number, 1);
        assertEquals("京B67890", text(buy, R.id.plate_number));
        // Passing false leaves WeChat as the payment method.
        assertEquals("确认支付：￥1050.00", pay(buy, false));
        String prepayId = nextStarted(buy).getStringExtra("wxapi_standin_prepay_id"); // "wx" + sequence + 8 hex digits
        // The prepay id has the form "wx" + sequence + 8 hex digits, so substring(2, length - 8)
        // keeps only the sequence. markPaid settles that sequence on the server.
        assertTrue(server.markPaid(prepayId.substring(2, prepayId.length() - 8)));
        // A freshly built list screen must show the card bought for the second park and plate.
        MineMonthCardActivity list = Robolectric.buildActivity(MineMonthCardActivity.class).setup().get();
        waitUntil("bought card", () -> screenText(list).contains("北站停车场包月卡\n车牌号：京B67890"));
    }

    /** The tabs' ranges end today and start 7 days, 1, 3 or 12 months before, across the turn of the year; a missing day becomes the month's last. */
    @Test
    public void periodTabsCoverTheirDateRanges() {
        // The activity is built only for its FragmentManager, which the adapters need.
        FragmentManager fm = Robolectric.buildActivity(MineParkRecordActivity.class).setup().get().getSupportFragmentManager();
        ParkRecordPagerAdapter parking = new ParkRecordPagerAdapter(fm);
        // Each date goes back by whole months: 2025-01-15 minus 1 month is 2024-12-15, 2025-02-10
        // minus 3 months is 2024-11-10, and 2025-07-30 minus 3 months is 2025-04-30.
        assertEquals("2024-12-15 2024-11-10 2025-04-30", parking.minusOneMonth("2025-01-15") + " "
                + parking.minusThreeMonths("2025-02-10") + " " + parking.minusThreeMonths("2025-07-30"));
        // Missing days are clamped: 2024-03-31 minus 1 month is 2024-02-29 (a leap year), and
        // 2025-07-31 minus 3 months is 2025-04-30.
        assertEquals("2024-02-29 2025-04-30", parking.minusOneMonth("2024-03-31") + " " + parking.minusThreeMonths("2025-07-31"));
        String today = LocalDate.now().toString();
        // Each tab gets its range through the start_time and end_time arguments. Tab 0 covers the
        // 7 days up to today.
        assertEquals(LocalDate.now().minusDays(7) + " " + today, range(parking.getItem(0)));
        assertEquals(parking.minusThreeMonths(today) + " " + today, range(parking.getItem(2)));

        MonthCardCheckPagerAdapter card = new MonthCardCheckPagerAdapter(fm, "C0001");
        // The card adapter uses the same month arithmetic. 2025-01-05 minus 3 months is
        // 2024-10-05, and 2025-06-30 minus a year is 2024-06-30.
        assertEquals("2024-12-15 2024-10-05 2025-03-05 2024-06-30", card.getOneMonthStartDate("2025-01-15") + " "
                + card.getThreeMonthsStartDate("2025-01-05") + " " + card.getThreeMonthsStartDate("2025-06-05") + " "
                + card.getYearStartDate("2025-06-30"));
        // The month ends clamp here too: 2025-03-31 and 2025-05-31 both go back to 2025-02-28, and
        // 2024-02-29 minus a year is 2023-02-28.
        assertEquals("2025-02-28 2025-02-28 2023-02-28", card.getOneMonthStartDate("2025-03-31") + " "
                + card.getThreeMonthsStartDate("2025-05-31") + " " + card.getYearStartDate("2024-02-29"));
        assertEquals(card.getThreeMonthsStartDate(today) + " " + today, range(card.getItem(1)));
        // The card id given to the adapter reaches the pages as the "month_card_id" argument.
        assertEquals("C0001", card.getItem(2).getArguments().getString("month_card_id"));
    }

    static String range(Fragment tab) {
        return tab.getArguments().getString("start_time") + " " + tab.getArguments().getString("end_time");
    }

    /** Opens a chooser and picks its row at that position. */
    static void choose(MineMonthCardBuyActivity activity, int opener, int position) {
        activity.findViewById(opener).performClick();
        // The chooser is a popup window, so its list is found through the application's latest
        // popup.
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_choose);
        // No row view is passed, and the position also serves as the row id.
        rows.performItemClick(null, position, position);
    }
}

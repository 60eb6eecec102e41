package com.gallavan.park.monthcard;

import android.support.v7.widget.RecyclerView;

import com.gallavan.park.model.entity.mine.RechargeRecordEntity;
import com.gallavan.park.ui.business.mine.monthcardcheck.MineMonthCardCheckActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Card C0001: seeded recharges 20 and 85 days ago and 19 paid today, so 20 in 1 month, 21 in 3 months. */
public class MonthCardRecordsTest extends MonthCardTestBase {

    private static boolean recharged;

    @Before
    public void rechargeNineteenTimes() throws Exception {
        // The amount is in hundredths: 30000 shows as 300.00.
        String body = "{\"monthCardId\":\"C0001\",\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2000-02-01 00:00:59\","
                + "\"rechargeMoneyAmount\":30000,\"tradeType\":\"ALIAPP\"}";
        for (int i = 0; i < 19 && !recharged; i++) {
            String reply = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/eparking-app/app_monthCardPreRecharge")
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().body().string();
            // Only a prepayment marked paid counts as a recharge record. A false reply fails with
            // that reply as the message.
            assertTrue(reply, server.markPaid(JsonParser.parseString(reply).getAsJsonObject()
                    .getAsJsonObject("data").get("prePaymentSequence").getAsString()));
        }
        recharged = true;
    }

    /** The tabs list the card's recharges of their period, 20 a page, the next page on scrolling down. */
    @Test
    public void recordsShowInTheTabsAndPageOn() {
        MineMonthCardCheckActivity card = openSeededCard();
        assertTrue(screenText(card).contains("1个月内\n3个月内\n1年内"));
        final RecyclerView threeMonths = tab(card, 1);
        // The 19 from today plus the one from 20 days ago fill the first page of 20. The one from
        // 85 days ago comes on the next page.
        waitUntil("first page", () -> records(threeMonths).size() == 20);
        String first = textsOf(threeMonths.getChildAt(0));
        assertTrue(first, first.contains("充值金额：\n300.00\n") && first.contains("充值后到期："));

        threeMonths.scrollToPosition(20);
        waitUntil("second page", () -> records(threeMonths).size() == 21);
        // 90000 shows as 900.00.
        assertEquals(90000, records(threeMonths).get(20).getRechargeMoneyAmount()); // 3 months, 85 days ago
        assertEquals(21, threeMonths.getAdapter().getItemCount()); // no footer: nothing more to load
    }

    /** Paging: exactly one full page asks once more, gets nothing, and the footer ends instead of loading forever. */
    @Test
    public void aFullLastPageEndsLoadingMore() {
        final RecyclerView oneMonth = tab(openSeededCard(), 0);
        // The 20 rows plus a load-more footer give 21 items.
        waitUntil("first page", () -> records(oneMonth).size() == 20 && oneMonth.getAdapter().getItemCount() == 21);
        oneMonth.scrollToPosition(20);
        // The empty second page removes the footer, so the items are the 20 rows alone.
        waitUntil("empty second page ends the footer", () -> oneMonth.getAdapter().getItemCount() == 20);
        assertEquals(20, records(oneMonth).size());
    }

    static List<RechargeRecordEntity> records(RecyclerView list) {
        return rows(list);
    }
}

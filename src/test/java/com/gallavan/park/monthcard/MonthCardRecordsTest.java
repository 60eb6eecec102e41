package com.gallavan.park.monthcard;

import android.support.v7.widget.RecyclerView;

import com.gallavan.park.R;
import com.gallavan.park.ui.business.mine.monthcardcheck.MineMonthCardCheckActivity;
import com.gallavan.park.ui.business.mine.monthcard.MineMonthCardActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallavan.park.model.entity.mine.RechargeRecordEntity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Card C0001 has its seeded recharges (20 and 85 days ago) and 19 more made today, so its tabs
 * hold 20 (1 month), 21 (3 months) and 21 (1 year) records.
 */
public class MonthCardRecordsTest extends MonthCardTestBase {

    private static boolean recharged;

    @Before
    public void rechargeNineteenTimes() throws Exception {
        signInWithDefaultPlate();
        if (recharged) return;
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < 19; i++) {
            String body = "{\"monthCardId\":\"C0001\",\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2000-02-01 00:00:59\","
                    + "\"rechargeMoneyAmount\":30000,\"tradeType\":\"ALIAPP\"}";
            String reply = client.newCall(new Request.Builder().url(server.url() + "/eparking-app/app_monthCardPreRecharge")
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().body().string();
            assertTrue(reply, server.markPaid(JsonParser.parseString(reply).getAsJsonObject()
                    .getAsJsonObject("data").get("prePaymentSequence").getAsString()));
        }
        recharged = true;
    }

    private MineMonthCardCheckActivity openCard() {
        MineMonthCardActivity list = Robolectric.buildActivity(MineMonthCardActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.mList);
        waitUntil("card", () -> textsOf(rows).contains("中心广场停车场包月卡"));
        tapRow(rows, "中心广场停车场包月卡");
        return Robolectric.buildActivity(MineMonthCardCheckActivity.class, nextStarted(list)).setup().get();
    }

    /** Job 20: the card's tabs list its recharges of their period, 20 a page, the next page on scrolling down. */
    @Test
    public void recordsShowInTheTabsAndPageOn() {
        MineMonthCardCheckActivity card = openCard();
        assertTrue(screenText(card).contains("1个月内\n3个月内\n1年内"));
        final RecyclerView threeMonths = tab(card, 1);
        waitUntil("first page", () -> records(threeMonths).size() == 20);
        String first = textsOf(threeMonths.getChildAt(0));
        assertTrue(first, first.contains("充值金额：\n300.00\n") && first.contains("充值后到期："));

        threeMonths.scrollToPosition(20);
        waitUntil("second page", () -> records(threeMonths).size() == 21);
        assertEquals(90000, records(threeMonths).get(20).getRechargeMoneyAmount()); // the oldest: 3 months, 85 days ago
        assertEquals(21, threeMonths.getAdapter().getItemCount()); // no footer: nothing more to load
    }

    /** Paging: a period with exactly one full page asks once more, gets nothing, and ends without a stuck footer. */
    @Test
    public void aFullLastPageEndsLoadingMore() {
        MineMonthCardCheckActivity card = openCard();
        final RecyclerView oneMonth = tab(card, 0);
        waitUntil("first page", () -> records(oneMonth).size() == 20 && oneMonth.getAdapter().getItemCount() == 21);
        oneMonth.scrollToPosition(20);
        waitUntil("empty second page ends the footer", () -> oneMonth.getAdapter().getItemCount() == 20);
        assertEquals(20, records(oneMonth).size());
    }

    @SuppressWarnings("unchecked")
    static List<RechargeRecordEntity> records(RecyclerView list) {
        return ((BaseQuickAdapter<RechargeRecordEntity, ?>) list.getAdapter()).getData();
    }
}

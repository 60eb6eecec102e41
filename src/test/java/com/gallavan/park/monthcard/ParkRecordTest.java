/*
 * Checks the parking-record screen. Its tabs for 7 days, 1 month and 3 months list the seeded
 * orders newest first. parks() reads a tab list's adapter data as park names, so the order can be
 * compared as a list.
 */
package com.gallavan.park.monthcard;

import android.support.v7.widget.RecyclerView;

import com.gallavan.park.model.entity.mine.ParkRecordEntity;
import com.gallavan.park.ui.business.mine.parkrecord.MineParkRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ParkRecordTest extends MonthCardTestBase {

    /** The seeded orders (1, 2, 10, 20, 35, 60 and 80 days old) by period, newest first. */
    @Test
    public void parkingRecordsShowTheSeededOrdersByPeriod() {
        MineParkRecordActivity activity = Robolectric.buildActivity(MineParkRecordActivity.class).setup().get();
        assertTrue(screenText(activity).contains("7天内\n1个月内\n3个月内"));
        final RecyclerView week = tab(activity, 0);
        // Only the orders 1 and 2 days old fall within 7 days.
        waitUntil("7 days", () -> parks(week).equals(Arrays.asList("北站停车场", "中心广场停车场")));
        String newest = textsOf(week.getChildAt(0));
        assertTrue(newest, newest.contains("车  位  号：\n2005\n") && newest.contains("停车时长：\n3小时20分钟\n")
                && newest.contains("缴费金额：\n0.00元\n欠费金额："));

        final RecyclerView month = tab(activity, 1);
        // Within a month are the orders 1, 2, 10 and 20 days old.
        waitUntil("1 month", () -> parks(month).equals(Arrays.asList("北站停车场", "中心广场停车场", "北站停车场", "中心广场停车场")));
        final RecyclerView threeMonths = tab(activity, 2);
        // Three months take all 7 orders, up to the one 80 days old.
        waitUntil("3 months", () -> parks(threeMonths).size() == 7);
        assertEquals(Arrays.asList("北站停车场", "滨河路停车场", "东湖公园停车场"), parks(threeMonths).subList(4, 7));
        assertEquals(7, threeMonths.getAdapter().getItemCount()); // under a page: no load-more footer
    }

    static List<String> parks(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The explicit type argument tells the generic rows helper to return ParkRecordEntity.
        for (ParkRecordEntity e : MonthCardTestBase.<ParkRecordEntity>rows(list)) names.add(e.getParkName());
        return names;
    }
}

package com.gallavan.park.monthcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.gallavan.park.R;
import com.gallavan.park.ui.business.mine.monthcard.MineMonthCardActivity;
import com.gallavan.park.ui.business.mine.monthcardcheck.MineMonthCardCheckActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DebugProbeTest extends MonthCardTestBase {
    @Test
    public void probe() throws Exception {
        signInWithDefaultPlate();
        MineMonthCardActivity list = Robolectric.buildActivity(MineMonthCardActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.mList);
        for (int i = 0; i < 50; i++) { waitUntil("x", () -> true); Thread.sleep(50); }
        System.out.println("PROBE list count=" + rows.getAdapter().getItemCount() + " children=" + rows.getChildCount() + " h=" + rows.getHeight() + "\n" + textsOf(rows));
        dump(list.getWindow().getDecorView(), "");
        tapRow(rows, "包月卡");
        MineMonthCardCheckActivity card = Robolectric.buildActivity(MineMonthCardCheckActivity.class, nextStarted(list)).setup().get();
        final RecyclerView r = tab(card, 1);
        for (int i = 0; i < 50; i++) { waitUntil("x", () -> true); Thread.sleep(50); }
        System.out.println("PROBE rec count=" + r.getAdapter().getItemCount() + " children=" + r.getChildCount() + " h=" + r.getHeight());
        dump(card.getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        System.out.println("PROBE " + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup && ind.length() < 30) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}

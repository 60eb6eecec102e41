/*
 * Base for the month-card and park-record tests. Its @Before signs in member M0001 and stores the
 * default plate. Its static helpers drive the shared screens: they read the bottom total, pay
 * through the popup, tap a row by its text, open the seeded card, read a list's adapter data and
 * switch tabs. The helpers rely on AppTestSupport's waitUntil, textsOf and nextStarted.
 */
package com.gallavan.park.monthcard;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.ui.business.mine.monthcard.MineMonthCardActivity;
import com.gallavan.park.ui.business.mine.monthcardcheck.MineMonthCardCheckActivity;
import com.gallavan.park.util.AppPreferences;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The seeded member, signed in with a default plate, and the steps the month-card tests share. */
abstract class MonthCardTestBase extends AppTestSupport {

    @Before
    public void signInWithDefaultPlate() {
        signInAs("M0001", MEMBER_PHONE);
        AppPreferences.getInstance().put("plateNumber", "京A12345");
    }

    /** The total at the bottom (the price choices have "money" views of their own). */
    static String total(Activity activity) {
        // The lookup is limited to the bottom bar because the price-choice rows hold money views
        // of their own.
        return ((TextView) activity.findViewById(R.id.bottom).findViewById(R.id.money)).getText().toString();
    }

    /** Taps "去支付" and confirms (WeChat is checked by default); returns the popup's total. */
    static String pay(Activity activity, boolean alipay) {
        activity.findViewById(R.id.to_pay).performClick();
        // The payment chooser is a popup, so it is found as the application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((CheckBox) popup.getContentView().findViewById(R.id.zhi_fu_bao_pay)).setChecked(alipay);
        TextView sure = (TextView) popup.getContentView().findViewById(R.id.sure);
        sure.performClick();
        // The text is read after the click, which only works while the button still exists.
        return sure.getText().toString();
    }

    static void tapRow(final RecyclerView list, String containing) {
        // Rows exist as child views only after layout and pending adapter updates are done.
        waitUntil("rows laid out", () -> !list.isLayoutRequested() && !list.hasPendingAdapterUpdates());
        // Only rows that are laid out as children are searched, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(containing)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // The error lists the text of the whole list to show what was on screen.
        throw new AssertionError("no row with " + containing + " in\n" + textsOf(list));
    }

    /** My month cards, then a tap on the seeded card. */
    static MineMonthCardCheckActivity openSeededCard() {
        MineMonthCardActivity list = Robolectric.buildActivity(MineMonthCardActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.mList);
        waitUntil("card", () -> textsOf(rows).contains("中心广场停车场包月卡"));
        tapRow(rows, "中心广场停车场包月卡");
        // The card screen is built from the Intent the tap recorded.
        return Robolectric.buildActivity(MineMonthCardCheckActivity.class, nextStarted(list)).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        // getData gives the adapter's data, so callers see the rows loaded so far. The caller
        // chooses T, and the cast is unchecked.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Taps the n-th tab and returns that page's list. */
    static RecyclerView tab(Activity activity, int n) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding)).getChildAt(0)).getChildAt(n).performClick();
        // The tab strip's first child holds one view per tab. The assert confirms the click moved
        // the pager to page n.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(n, pager.getCurrentItem());
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(n).getView().findViewById(R.id.mList);
    }
}

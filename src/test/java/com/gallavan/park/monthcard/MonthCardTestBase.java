package com.gallavan.park.monthcard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.util.AppPreferences;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeded member signed in with a default plate, and the few steps the month-card tests share. */
abstract class MonthCardTestBase extends AppTestSupport {

    static void signInWithDefaultPlate() {
        signInAs("M0001", MEMBER_PHONE);
        AppPreferences.getInstance().put("plateNumber", "京A12345");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The total at the bottom (the price choices above have their own "money" views). */
    static String total(Activity activity) {
        return ((TextView) activity.findViewById(R.id.bottom).findViewById(R.id.money)).getText().toString();
    }

    static Intent nextStarted(final Activity activity) {
        waitUntil("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps "去支付" and answers the payment popup (WeChat is checked by default); returns the popup's total. */
    static String pay(Activity activity, boolean alipay) {
        activity.findViewById(R.id.to_pay).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        if (alipay) {
            ((android.widget.CheckBox) popup.getContentView().findViewById(R.id.zhi_fu_bao_pay)).setChecked(true);
        }
        String total = ((TextView) popup.getContentView().findViewById(R.id.sure)).getText().toString();
        popup.getContentView().findViewById(R.id.sure).performClick();
        return total;
    }

    /** Taps the row of a RecyclerView whose texts contain the given text. */
    static void tapRow(final RecyclerView list, String containing) {
        waitUntil("rows laid out", () -> !list.isLayoutRequested() && !list.hasPendingAdapterUpdates());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(containing)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + containing + " in\n" + textsOf(list));
    }

    /** Taps the n-th tab of the screen's SlidingTabLayout and returns that page's list. */
    static RecyclerView tab(Activity activity, int n) {
        View strip = ((ViewGroup) activity.findViewById(R.id.sliding)).getChildAt(0);
        ((ViewGroup) strip).getChildAt(n).performClick();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertTrue(pager.getCurrentItem() == n);
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(n).getView().findViewById(R.id.mList);
    }
}

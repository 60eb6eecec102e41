/*
 * Binds the parking-record screen's views: inject finds the tab strip and the pager by id in the
 * given source and stores them on the activity, and reset sets both fields back to null.
 */
package com.gallavan.park.ui.business.mine.parkrecord;

import butterknife.ButterKnife;

import com.gallavan.park.R;
import com.gallavan.park.ui.widgets.MyViewPager;
import com.gallavan.park.ui.widgets.slidingtab.SlidingTabLayout;

public class MineParkRecordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MineParkRecordActivity target, Object source) {
        target.mTable = (SlidingTabLayout) finder.findRequiredView(source, R.id.sliding, "field 'mTable'");
        target.mViewPager = (MyViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    }

    public static void reset(MineParkRecordActivity target) {
        target.mTable = null;
        target.mViewPager = null;
    }
}

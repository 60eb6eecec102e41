/*
 * Binds the fragment's single RecyclerView by id from its layout, and nulls that field in reset,
 * which the fragment calls from onDestroyView.
 */
package com.gallavan.park.ui.business.mine.monthcardcheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class MineMonthCardCheckFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gallavan.park.ui.business.mine.monthcardcheck.MineMonthCardCheckFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mList, "field 'mList'");
    target.mList = (RecyclerView) view;
  }

  public static void reset(com.gallavan.park.ui.business.mine.monthcardcheck.MineMonthCardCheckFragment target) {
    target.mList = null;
  }
}

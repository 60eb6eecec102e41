/*
 * Binds the single RecyclerView with id mList to MineMonthCardActivity.mList and fails if the
 * layout lacks it. reset clears the field again.
 */
package com.gallavan.park.ui.business.mine.monthcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class MineMonthCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineMonthCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mList, "field 'mList'");
    target.mList = (RecyclerView) view;
  }

  public static void reset(MineMonthCardActivity target) {
    target.mList = null;
  }
}

/*
 * Binds the message list's RecyclerView and SwipeRefreshLayout onto the activity's fields, casting
 * each found view to its field type, and reset nulls both fields.
 */
package com.gallavan.park.ui.business.home.hintlist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class HintListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gallavan.park.ui.business.home.hintlist.HintListActivity target, Object source) {
    View view;
    // The description string is what ButterKnife puts in its error when the required view is
    // missing.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (SwipeRefreshLayout) view;
  }

  public static void reset(com.gallavan.park.ui.business.home.hintlist.HintListActivity target) {
    target.mList = null;
    target.mRefresh = null;
  }
}

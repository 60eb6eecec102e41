/*
 * Binds the space grid, the bottom bar and its label to ChooseCarPlaceActivity's fields, and sends
 * clicks on the confirm button to onViewClicked, which takes no view argument. reset clears the
 * three fields again.
 */
package com.gallavan.park.ui.business.home.bespeakcar;

import android.view.View;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class ChooseCarPlaceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gallavan.park.ui.business.home.bespeakcar.ChooseCarPlaceActivity target, Object source) {
    target.mList = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.mlist, "field 'mList'");
    target.mBottom = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    target.mChoosePlace = (android.widget.TextView) finder.findRequiredView(source, R.id.choose_place, "field 'mChoosePlace'");
    View view;
    // The confirm button gets no field because only its click is needed.
    view = finder.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.gallavan.park.ui.business.home.bespeakcar.ChooseCarPlaceActivity target) {
    target.mList = null;
    target.mBottom = null;
    target.mChoosePlace = null;
  }
}

/*
 * Binds the reservation screen's views to BespeakCarActivity's fields and sends their clicks to
 * the activity. inject looks up each required view by id in source and casts it to the field's
 * type. For the five clickable fields and the start button, it installs a listener that passes the
 * clicked view to onViewClicked, which then dispatches on the view id. reset sets the fields back
 * to null.
 */
package com.gallavan.park.ui.business.home.bespeakcar;

import android.view.View;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class BespeakCarActivity$$ViewInjector {
  /**
   * Every lookup goes through finder with the same source, so the layout must already hold these
   * ids when inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity target, Object source) {
    View view;
    // The description string names the field and method that need the view; findRequiredView puts
    // it in the exception it throws when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.plate_number, "field 'mPlateNumber' and method 'onViewClicked'");
    target.mPlateNumber = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.date, "field 'mDate' and method 'onViewClicked'");
    target.mDate = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_park, "field 'mChoosePark' and method 'onViewClicked'");
    target.mChoosePark = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_car_place, "field 'mChooseCarPlace' and method 'onViewClicked'");
    target.mChooseCarPlace = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time, "field 'mYuYueTime' and method 'onViewClicked'");
    target.mYuYueTime = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These three views get fields but no click listener, so a tap on them reaches nothing in the
    // activity.
    target.mZuiWanTime = (android.widget.TextView) finder.findRequiredView(source, R.id.zw_time, "field 'mZuiWanTime'");
    target.mZuiWanView = (android.view.View) finder.findRequiredView(source, R.id.view_zui_wan, "field 'mZuiWanView'");
    target.mZuiWanLL = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_zui_wan, "field 'mZuiWanLL'");
    // start_bespeak has no field because the activity only needs its clicks, which onViewClicked
    // tells apart by id.
    view = finder.findRequiredView(source, R.id.start_bespeak, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the eight fields; the click listeners set in inject stay on the views.
   */
  public static void reset(com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity target) {
    target.mPlateNumber = null;
    target.mDate = null;
    target.mChoosePark = null;
    target.mChooseCarPlace = null;
    target.mYuYueTime = null;
    target.mZuiWanTime = null;
    target.mZuiWanView = null;
    target.mZuiWanLL = null;
  }
}

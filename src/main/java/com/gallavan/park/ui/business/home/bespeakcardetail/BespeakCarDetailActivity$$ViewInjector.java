/*
 * Binds the reservation detail screen's six info text views and two action buttons to the
 * activity's fields. Clicks on both buttons go to onViewClicked, which branches on the view id.
 * Each lookup is required, so a layout lacking any of these ids fails during inject rather than
 * leaving a field null.
 */
package com.gallavan.park.ui.business.home.bespeakcardetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class BespeakCarDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BespeakCarDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_number, "field 'mCarNumber'");
    target.mCarNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.park, "field 'mPark'");
    target.mPark = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_plate_number, "field 'mCarPlateNumber'");
    target.mCarPlateNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.yu_yue_complaint_time, "field 'yuYueComplaintTime'");
    target.yuYueComplaintTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.plaint_arrive_time, "field 'mPlaintArriveTime'");
    target.mPlaintArriveTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.zui_wan_time, "field 'zuiWanTime'");
    target.zuiWanTime = (TextView) view;
    // This button is both stored and given a listener, because the activity greys it out by status
    // and also handles its click.
    view = finder.findRequiredView(source, R.id.can_btn, "field 'mCanBtn' and method 'onViewClicked'");
    target.mCanBtn = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    // The unlock button follows the same pattern: it is kept as a field for status-based disabling
    // and wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.unlock_parking, "field 'mUnlockParking' and method 'onViewClicked'");
    target.mUnlockParking = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Clears all eight view fields so the activity no longer holds the views; the listeners remain
   * set on the views themselves.
   */
  public static void reset(BespeakCarDetailActivity target) {
    target.mCarNumber = null;
    target.mPark = null;
    target.mCarPlateNumber = null;
    target.yuYueComplaintTime = null;
    target.mPlaintArriveTime = null;
    target.zuiWanTime = null;
    target.mCanBtn = null;
    target.mUnlockParking = null;
  }
}

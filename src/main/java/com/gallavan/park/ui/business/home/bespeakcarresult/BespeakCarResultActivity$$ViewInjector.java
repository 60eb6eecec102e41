/*
 * Binds the bespeak result screen's views to the fields of a BespeakCarResultActivity and sends
 * clicks from three views to its onViewClicked method. inject looks up twelve fields plus two
 * click-only views in the given source, and reset later nulls those same twelve fields.
 */
package com.gallavan.park.ui.business.home.bespeakcarresult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class BespeakCarResultActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails at bind time if its id is missing from the source. The
   * description string names the field or method for that error, and each cast assumes the layout
   * declares the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final BespeakCarResultActivity target, Object source) {
    View view;
    target.mMoney = (TextView) finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mPark = (TextView) finder.findRequiredView(source, R.id.park, "field 'mPark'");
    target.mStartTime = (TextView) finder.findRequiredView(source, R.id.start_time, "field 'mStartTime'");
    target.mEndTime = (TextView) finder.findRequiredView(source, R.id.end_time, "field 'mEndTime'");
    target.mBespeakTime = (TextView) finder.findRequiredView(source, R.id.bespeak_time, "field 'mBespeakTime'");
    target.mCarPlateNumber = (TextView) finder.findRequiredView(source, R.id.car_plate_number, "field 'mCarPlateNumber'");
    target.mMoneyPay = (TextView) finder.findRequiredView(source, R.id.money_pay, "field 'mMoneyPay'");
    target.mBottom = (RelativeLayout) finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    target.mHint = (TextView) finder.findRequiredView(source, R.id.hint, "field 'mHint'");
    // The back button is both stored in mBtBack and given a listener, so its description names the
    // field and the method. The clicked view is passed on so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.bt_back, "field 'mBtBack' and method 'onViewClicked'");
    target.mBtBack = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mDetailData = (LinearLayout) finder.findRequiredView(source, R.id.ll_detail, "field 'mDetailData'");
    target.mTop = (LinearLayout) finder.findRequiredView(source, R.id.top, "field 'mTop'");
    // The pay and cancel views only get the click handler and are never stored, which is why reset
    // has no field for them.
    view = finder.findRequiredView(source, R.id.to_pay, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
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
   * Nulls each bound field but leaves the click listeners already set on the views in place.
   */
  public static void reset(BespeakCarResultActivity target) {
    target.mMoney = null;
    target.mPark = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mBespeakTime = null;
    target.mCarPlateNumber = null;
    target.mMoneyPay = null;
    target.mBottom = null;
    target.mHint = null;
    target.mBtBack = null;
    target.mDetailData = null;
    target.mTop = null;
  }
}

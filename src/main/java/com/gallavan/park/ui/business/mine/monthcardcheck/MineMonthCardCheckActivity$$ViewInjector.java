/*
 * Binds the month card check activity's views from its layout and wires the recharge button, then
 * clears those view fields on teardown. inject looks up each view by id in source, casts it to the
 * target field's type and stores it, and reset sets the same nine fields back to null.
 */
package com.gallavan.park.ui.business.mine.monthcardcheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;
import com.gallavan.park.ui.widgets.MyViewPager;
import com.gallavan.park.ui.widgets.slidingtab.SlidingTabLayout;

public class MineMonthCardCheckActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gallavan.park.ui.business.mine.monthcardcheck.MineMonthCardCheckActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.plate_card, "field 'mPlateNumber'");
    target.mPlateNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.left_days, "field 'mLeftDays'");
    target.mLeftDays = (TextView) view;
    view = finder.findRequiredView(source, R.id.effective_date, "field 'mEffectiveDate'");
    target.mEffectiveDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.number, "field 'mCardNumber'");
    target.mCardNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_month, "field 'mMoneyMonth'");
    target.mMoneyMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.sliding, "field 'mTable'");
    target.mTable = (SlidingTabLayout) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (MyViewPager) view;
    // The recharge view is looked up only to attach its click listener, and no field keeps it, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.recharge, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Clearing only the fields leaves the click listener on the recharge view in place.
   */
  public static void reset(com.gallavan.park.ui.business.mine.monthcardcheck.MineMonthCardCheckActivity target) {
    target.mLogo = null;
    target.mName = null;
    target.mPlateNumber = null;
    target.mLeftDays = null;
    target.mEffectiveDate = null;
    target.mCardNumber = null;
    target.mMoneyMonth = null;
    target.mTable = null;
    target.mViewPager = null;
  }
}

/*
 * Binds MineMonthCardBuyActivity's annotated fields and click handlers to views in the given
 * source through Butterknife's Finder. inject must run once the layout exists so that each lookup
 * finds its view, and reset later drops the view references. All three click targets forward to
 * the one onViewClicked method, which tells them apart by view id.
 */
package com.gallavan.park.ui.business.mine.monthcardbuy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;
import com.gallavan.park.ui.widgets.MyRecyclerView;

public class MineMonthCardBuyActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MineMonthCardBuyActivity target, Object source) {
        // Each findRequiredView call looks up the id in source and fails with the quoted
        // description if the view is absent. The result is cast to the field's declared type, so
        // the view in the layout must be of that type.
        target.mList = (MyRecyclerView) finder.findRequiredView(source, R.id.mList, "field 'mList'");
        target.mPlateNumber = (TextView) finder.findRequiredView(source, R.id.plate_number, "field 'mPlateNumber'");
        target.mPark = (TextView) finder.findRequiredView(source, R.id.park, "field 'mPark'");
        target.mMonthPrice = (TextView) finder.findRequiredView(source, R.id.month_price, "field 'mMonthPrice'");
        target.mShxDate = (TextView) finder.findRequiredView(source, R.id.shx_date, "field 'mShxDate'");
        target.mYxDate = (TextView) finder.findRequiredView(source, R.id.yx_date, "field 'mYxDate'");
        target.mMoney = (TextView) finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mLLChoosePrice = (LinearLayout) finder.findRequiredView(source, R.id.ll_price, "field 'mLLChoosePrice'");
        target.mBottom = (RelativeLayout) finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
        // The three listeners are identical; the activity's switch on the clicked view's id
        // decides what each tap does.
        finder.findRequiredView(source, R.id.choose_plate_number, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        finder.findRequiredView(source, R.id.choose_park, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        finder.findRequiredView(source, R.id.to_pay, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls the nine view fields so the activity stops holding the views; the click listeners
     * attached in inject stay on the views.
     */
    public static void reset(MineMonthCardBuyActivity target) {
        target.mList = null;
        target.mPlateNumber = null;
        target.mPark = null;
        target.mMonthPrice = null;
        target.mShxDate = null;
        target.mYxDate = null;
        target.mMoney = null;
        target.mLLChoosePrice = null;
        target.mBottom = null;
    }
}

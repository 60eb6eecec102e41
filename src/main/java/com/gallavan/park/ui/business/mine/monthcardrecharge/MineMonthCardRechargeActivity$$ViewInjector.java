/*
 * Binds the recharge screen's views to the activity's fields and wires up its pay button. inject
 * looks up each required view in source by id, casts it to the field's type and assigns it to
 * target. It also routes clicks on the to_pay view to target.onViewClicked. reset clears the same
 * ten fields so the activity no longer holds the views.
 */
package com.gallavan.park.ui.business.mine.monthcardrecharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;
import com.gallavan.park.ui.widgets.MyRecyclerView;

public class MineMonthCardRechargeActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final MineMonthCardRechargeActivity target, final Object source)
    {
        // Each quoted description is what ButterKnife reports when the id is absent, so a layout
        // lacking any of these views fails at injection rather than later.
        target.mLogo = (ImageView)finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
        target.mName = (TextView)finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mPlateNumber = (TextView)finder.findRequiredView(source, R.id.plate_card, "field 'mPlateNumber'");
        target.mLeftDays = (TextView)finder.findRequiredView(source, R.id.left_days, "field 'mLeftDays'");
        target.mEffectiveDate = (TextView)finder.findRequiredView(source, R.id.effective_date, "field 'mEffectiveDate'");
        target.mCardNumber = (TextView)finder.findRequiredView(source, R.id.number, "field 'mCardNumber'");
        target.mList = (MyRecyclerView)finder.findRequiredView(source, R.id.mList, "field 'mList'");
        target.mShxDate = (TextView)finder.findRequiredView(source, R.id.shx_date, "field 'mShxDate'");
        target.mYxDate = (TextView)finder.findRequiredView(source, R.id.yx_date, "field 'mYxDate'");
        target.mMoney = (TextView)finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        // The listener captures target, so each click hands the clicked view straight to
        // onViewClicked.
        finder.findRequiredView(source, R.id.to_pay, "method 'onViewClicked'")
        .setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(
                    View view
                )
                {
                    target.onViewClicked(view);
                }
            });
    }

    /**
     * Only the field references are cleared; the click listener set on the pay button stays
     * attached to it.
     */
    public static void reset(MineMonthCardRechargeActivity target)
    {
        target.mLogo = null;
        target.mName = null;
        target.mPlateNumber = null;
        target.mLeftDays = null;
        target.mEffectiveDate = null;
        target.mCardNumber = null;
        target.mList = null;
        target.mShxDate = null;
        target.mYxDate = null;
        target.mMoney = null;
    }
}

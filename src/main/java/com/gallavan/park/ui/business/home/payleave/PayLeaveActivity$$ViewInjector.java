/*
 * Binds the pay-leave screen's views by id onto the activity's fields and routes taps on the
 * to_pay view to onViewClicked; reset clears those fields again.
 */
package com.gallavan.park.ui.business.home.payleave;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;
import com.gallavan.park.ui.widgets.MyRecyclerView;

public class PayLeaveActivity$$ViewInjector {
    /**
     * Every lookup is required, so a layout missing one of these ids fails here instead of leaving
     * a field null. The listener captures target, so the view keeps a reference to that activity.
     */
    public static void inject(ButterKnife.Finder finder, final PayLeaveActivity target, Object source) {
        target.mList = (MyRecyclerView) finder.findRequiredView(source, R.id.mList, "field 'mList'");
        target.mMoney = (TextView) finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mRLPay = (RelativeLayout) finder.findRequiredView(source, R.id.pay, "field 'mRLPay'");
        View view;
        view = finder.findRequiredView(source, R.id.to_pay, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Only the three fields are cleared; the click listener set in inject stays on its view.
     */
    public static void reset(PayLeaveActivity target) {
        target.mList = null;
        target.mMoney = null;
        target.mRLPay = null;
    }
}

/*
 * Binds each field of HintPageAdapter.ViewHolder to the view with the matching id inside a source
 * view, and clears those fields again in reset.
 */
package com.gallavan.park.ui.business.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class HintPageAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, HintPageAdapter.ViewHolder target, Object source) {
        // findRequiredView fails when the id is absent from the source, and the quoted field name
        // identifies which binding failed; each result is cast to the field's widget type.
        target.mRemindItem1 = (TextView) finder.findRequiredView(source, R.id.item1, "field 'mRemindItem1'");
        target.mRemindItem2 = (TextView) finder.findRequiredView(source, R.id.item2, "field 'mRemindItem2'");
        target.mRemindItem3 = (TextView) finder.findRequiredView(source, R.id.item3, "field 'mRemindItem3'");
        target.mRemindItem4 = (TextView) finder.findRequiredView(source, R.id.item4, "field 'mRemindItem4'");
        target.mRemindItem5 = (TextView) finder.findRequiredView(source, R.id.item5, "field 'mRemindItem5'");
        target.mRemindItemAction = (TextView) finder.findRequiredView(source, R.id.tixin_action, "field 'mRemindItemAction'");
        target.mParkingStatus = (RelativeLayout) finder.findRequiredView(source, R.id.parking_status, "field 'mParkingStatus'");
    }

    /**
     * Nulling every field drops the holder's references to the views; the holder must be injected
     * again before any bind method runs.
     */
    public static void reset(HintPageAdapter.ViewHolder target) {
        target.mRemindItem1 = null;
        target.mRemindItem2 = null;
        target.mRemindItem3 = null;
        target.mRemindItem4 = null;
        target.mRemindItem5 = null;
        target.mRemindItemAction = null;
        target.mParkingStatus = null;
    }
}

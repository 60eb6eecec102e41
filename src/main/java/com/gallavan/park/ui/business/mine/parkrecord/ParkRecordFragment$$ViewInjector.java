/*
 * Binds the fragment's list: inject finds R.id.mList in the source and assigns it to mList, and
 * reset sets mList back to null.
 */
package com.gallavan.park.ui.business.mine.parkrecord;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class ParkRecordFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ParkRecordFragment target, Object source) {
        target.mList = (RecyclerView) finder.findRequiredView(source, R.id.mList, "field 'mList'");
    }

    public static void reset(ParkRecordFragment target) {
        target.mList = null;
    }
}

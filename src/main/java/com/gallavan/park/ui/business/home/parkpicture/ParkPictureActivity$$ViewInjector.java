/*
 * Binds the map screen's ParkTable field by id, failing when the layout lacks it; reset clears
 * that field again.
 */
package com.gallavan.park.ui.business.home.parkpicture;

import butterknife.ButterKnife;

import com.gallavan.park.R;
import com.gallavan.park.ui.widgets.ParkTable;

public class ParkPictureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gallavan.park.ui.business.home.parkpicture.ParkPictureActivity target, Object source) {
    target.mParkTable = (ParkTable) finder.findRequiredView(source, R.id.park_table, "field 'mParkTable'");
  }

  public static void reset(com.gallavan.park.ui.business.home.parkpicture.ParkPictureActivity target) {
    target.mParkTable = null;
  }
}

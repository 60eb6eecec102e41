/*
 * Binds the four views of the unlock-parking screen onto the activity's fields and wires the
 * confirm button's click to the activity's handler, while reset clears those fields again. Each
 * found view is cast to its field's type, so a view of another type at that id fails at the cast.
 */
package com.gallavan.park.ui.business.home.deblockingparking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class DeblockingParkingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gallavan.park.ui.business.home.deblockingparking.DeblockingParkingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remind_content, "field 'remindContent'");
    target.remindContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.parking_success, "field 'parkingSuccess'");
    target.parkingSuccess = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sure_parking, "field 'sureParking'");
    target.sureParking = (LinearLayout) view;
    // This lookup's description names a method as well, because the same view also gets the click
    // listener below.
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls every field that inject set, but leaves the click listener already attached to the view
   * untouched.
   */
  public static void reset(com.gallavan.park.ui.business.home.deblockingparking.DeblockingParkingActivity target) {
    target.remindContent = null;
    target.parkingSuccess = null;
    target.sureParking = null;
    target.sure = null;
  }
}

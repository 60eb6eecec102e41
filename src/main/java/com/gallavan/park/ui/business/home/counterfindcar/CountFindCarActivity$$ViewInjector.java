/*
 * Binds the address and plate number fields of a CountFindCarActivity and sends clicks on
 * check_address to its no-argument onViewClicked.
 */
package com.gallavan.park.ui.business.home.counterfindcar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class CountFindCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CountFindCarActivity target, Object source) {
    View view;
    target.address = (TextView) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.plateNumber = (TextView) finder.findRequiredView(source, R.id.plate_number, "field 'plateNumber'");
    // check_address only gets a listener and is not stored, so reset clears just two fields.
    view = finder.findRequiredView(source, R.id.check_address, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(CountFindCarActivity target) {
    target.address = null;
    target.plateNumber = null;
  }
}

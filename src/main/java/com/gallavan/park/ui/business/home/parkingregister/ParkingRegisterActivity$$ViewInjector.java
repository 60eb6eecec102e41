/*
 * Binds the registration screen's views to its activity. It looks up the plate label and the
 * space-number field by id, and routes clicks on the plate label, the start button and the plate
 * tap area to the one onViewClicked handler, which switches on the view id. reset clears only the
 * two stored fields.
 */
package com.gallavan.park.ui.business.home.parkingregister;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class ParkingRegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gallavan.park.ui.business.home.parkingregister.ParkingRegisterActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.plate_number, "field 'mPlateNumber' and method 'onViewClicked'");
    target.mPlateNumber = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.placeNumber = (EditText) finder.findRequiredView(source, R.id.place_number, "field 'placeNumber'");
    view = finder.findRequiredView(source, R.id.start_parking, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.view_click_plate, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  public static void reset(com.gallavan.park.ui.business.home.parkingregister.ParkingRegisterActivity target) {
    target.mPlateNumber = null;
    target.placeNumber = null;
  }
}

/*
 * Binds the cancel screen's views to its activity. inject looks up the reminder text view and
 * stores it in remindContent. It routes clicks on both the sure and cancel buttons to the same
 * onViewClicked, which tells them apart by view id. reset clears the stored field.
 */
package com.gallavan.park.ui.business.home.bespeakcarcancel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class BespeakCarCancelActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BespeakCarCancelActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remind_content, "field 'remindContent'");
    target.remindContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the field is cleared; the click listeners stay attached to their views.
   */
  public static void reset(BespeakCarCancelActivity target) {
    target.remindContent = null;
  }
}

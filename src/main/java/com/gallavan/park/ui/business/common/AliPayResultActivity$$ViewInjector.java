/*
 * Binds AliPayResultActivity to its layout: inject stores the R.id.content TextView in mContent
 * and makes a click on R.id.sure call onViewClicked.
 */
package com.gallavan.park.ui.business.common;

import android.view.View;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class AliPayResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gallavan.park.ui.business.common.AliPayResultActivity target, Object source) {
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field or method in that error.
    target.mContent = (android.widget.TextView) finder.findRequiredView(source, R.id.content, "field 'mContent'");
    View view;
    view = finder.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }
  /**
   * Only mContent is cleared here; the click listener stays attached to the sure view.
   */
  public static void reset(com.gallavan.park.ui.business.common.AliPayResultActivity target) {
    target.mContent = null;
  }
}

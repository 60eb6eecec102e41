/*
 * Binds the payment result screen's views: inject puts the content TextView into the activity's
 * field and wires the sure button to onViewClicked, and reset clears that field again.
 */
package com.gallavan.park.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class WXPayEntryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gallavan.park.wxapi.WXPayEntryActivity target, Object source) {
    // The last argument names the target in the error that findRequiredView raises if the id is
    // missing from the layout.
    target.mContent = (TextView) finder.findRequiredView(source, R.id.content, "field 'mContent'");
    finder.findRequiredView(source, R.id.sure, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.gallavan.park.wxapi.WXPayEntryActivity target) {
    target.mContent = null;
  }
}

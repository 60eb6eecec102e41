/*
 * Connects MineHelpActivity to its layout by looking up four required clickable rows in source and
 * sending each click to target.onViewClicked, which then branches on the clicked view's id. inject
 * must run after the layout is in place. No field is stored on the target, so reset has nothing to
 * clear.
 */
package com.gallavan.park.ui.business.mine.help;

import android.view.View;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class MineHelpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineHelpActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing row stops injection here.
    view = finder.findRequiredView(source, R.id.how_register, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.how_parking, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.how_pay, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.complaint_suggest, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(MineHelpActivity target) {
  }
}

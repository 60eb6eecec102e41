/*
 * Binds SuggestActivity's three EditText fields to their views in the given source and sends
 * clicks on two views to the activity's one onViewClicked handler. findRequiredView fails if a
 * view is missing, and the description string names the field or method in that failure. reset
 * clears the three field references but leaves the listeners attached.
 */
package com.gallavan.park.ui.business.mine.suggest;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class SuggestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SuggestActivity target, Object source) {
    target.mSuggest = (EditText) finder.findRequiredView(source, R.id.suggest, "field 'mSuggest'");
    target.mPhone = (EditText) finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPlateNumber = (EditText) finder.findRequiredView(source, R.id.plate_number, "field 'mPlateNumber'");
    // Both listeners pass the clicked view through, so onViewClicked tells the two buttons apart
    // by switching on its id.
    finder.findRequiredView(source, R.id.complaint_suggest, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.input, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(SuggestActivity target) {
    target.mSuggest = null;
    target.mPhone = null;
    target.mPlateNumber = null;
  }
}

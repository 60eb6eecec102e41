/*
 * Binds MineFragment's views from a layout source through ButterKnife's Finder and wires up their
 * clicks. inject looks up each view by id and stores the header image, name, phone and exit views
 * in the fragment's fields. It sends clicks on the header, exit, car, month card, park record,
 * help and about-us views to the fragment's single onViewClicked handler. reset clears the four
 * stored fields when the view is torn down.
 */
package com.gallavan.park.ui.business.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class MineFragment$$ViewInjector {

  /**
   * findRequiredView treats a missing id as an error, and the quoted text names the field or
   * method that needed the view. The local view is reused so that one lookup serves both the field
   * assignment and the click listener.
   */
  public static void inject(ButterKnife.Finder finder, final MineFragment fragment, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_head_pic, "field 'mHeaderPic' and method 'onViewClicked'");
    fragment.mHeaderPic = (ImageView) view;
    // The listener captures the final fragment parameter, so every click goes to the fragment
    // instance that was passed to inject.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        fragment.onViewClicked(view);
      }
    });
    fragment.mName = (TextView) finder.findRequiredView(source, R.id.mine_name, "field 'mName'");
    fragment.mPhone = (TextView) finder.findRequiredView(source, R.id.mine_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.exit, "field 'mExit' and method 'onViewClicked'");
    fragment.mExit = (TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        fragment.onViewClicked(view);
      }
    });
    // Views that only have a click method are not kept in any field. The lookup result is used
    // once to attach the listener.
    finder.findRequiredView(source, R.id.my_car, "method 'onViewClicked'").setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
              android.view.View p0
          ) {
            fragment.onViewClicked(p0);
          }
        });
    finder.findRequiredView(source, R.id.mine_month_card, "method 'onViewClicked'").setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
              android.view.View p0
          ) {
            fragment.onViewClicked(p0);
          }
        });
      finder.findRequiredView(source, R.id.park_record, "method 'onViewClicked'").setOnClickListener(
              new android.view.View.OnClickListener() {
                  @Override
                  public void onClick(
                          android.view.View p0
                  ) {
                      fragment.onViewClicked(p0);
                  }
              });
    finder.findRequiredView(source, R.id.help, "method 'onViewClicked'").setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
              android.view.View p0
          ) {
            fragment.onViewClicked(p0);
          }
        });
    finder.findRequiredView(source, R.id.about_us, "method 'onViewClicked'").setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
              android.view.View p0
          ) {
            fragment.onViewClicked(p0);
          }
        });
  }

  /**
   * Only the four field-bound views are cleared. The click listeners set on the views are left in
   * place.
   */
  public static void reset(MineFragment fragment) {
    fragment.mHeaderPic = null;
    fragment.mName = null;
    fragment.mPhone = null;
    fragment.mExit = null;
  }
}

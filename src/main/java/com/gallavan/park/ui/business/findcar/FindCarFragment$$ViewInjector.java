/*
 * Binds the views of the find-car layout to FindCarFragment's fields and sends clicks on four of
 * them to its single onViewClicked handler, which tells them apart by view id. inject must run
 * before the fragment touches any of these fields. reset nulls all twelve of them, so the fragment
 * must not use its views after that.
 */
package com.gallavan.park.ui.business.findcar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.gallavan.park.R;

public class FindCarFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source, so
   * every one of these ids must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final FindCarFragment target, Object source) {
    target.mMapView = (MapView) finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mParkList = (RecyclerView) finder.findRequiredView(source, R.id.rv_park_list, "field 'mParkList'");
    // One local is reused for each view that is both stored in a field and given a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_change, "field 'mChangeIcon' and method 'onViewClicked'");
    target.mChangeIcon = (ImageView) view;
    // Each listener passes the clicked view itself, so onViewClicked tells the buttons apart by
    // getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mParkName = (TextView) finder.findRequiredView(source, R.id.park_name, "field 'mParkName'");
    target.mJuLi = (TextView) finder.findRequiredView(source, R.id.juli, "field 'mJuLi'");
    target.mAddress = (TextView) finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mLeftPlateNumber = (TextView) finder.findRequiredView(source, R.id.left_plate_number, "field 'mLeftPlateNumber'");
    target.mPrice = (TextView) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mLocation' and method 'onViewClicked'");
    target.mLocation = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mChooseParkInfo = (LinearLayout) finder.findRequiredView(source, R.id.choose_park_info, "field 'mChooseParkInfo'");
    // The booking button, and the navigation button after it, follow the same pattern as iv_change
    // and tv_location: they fill a field and forward clicks.
    view = finder.findRequiredView(source, R.id.y_yu_yue, "field 'mYuYue' and method 'onViewClicked'");
    target.mYuYue = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.y_dao_hang, "field 'mDaoHang' and method 'onViewClicked'");
    target.mDaoHang = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Reached through ButterKnife.reset, after which every field listed here reads as null.
   */
  public static void reset(FindCarFragment target) {
    target.mMapView = null;
    target.mParkList = null;
    target.mChangeIcon = null;
    target.mParkName = null;
    target.mJuLi = null;
    target.mAddress = null;
    target.mLeftPlateNumber = null;
    target.mPrice = null;
    target.mLocation = null;
    target.mChooseParkInfo = null;
    target.mYuYue = null;
    target.mDaoHang = null;
  }
}

/*
 * Finds the seven view fields of HintListAdapter.ViewHolder by resource id under a given source,
 * and clears them again. ButterKnife.inject in the holder's constructor leads to inject. reset
 * sets each of those fields back to null.
 */
package com.gallavan.park.ui.business.home.hintlist;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class HintListAdapter$ViewHolder$$ViewInjector
  extends Object
{

  public HintListAdapter$ViewHolder$$ViewInjector()
  {
  }

  /**
   * findRequiredView throws when source has no view with the id. Every one of these ids must
   * therefore exist in the item layout, and the quoted field name is what the error reports.
   */
  public static void inject(ButterKnife.Finder finder, HintListAdapter.ViewHolder holder, Object source)
  {
    holder.mRemindItem1 = ((TextView)finder.findRequiredView(source, R.id.item1, "field 'mRemindItem1'"));
    holder.mRemindItem2 = ((TextView)finder.findRequiredView(source, R.id.item2, "field 'mRemindItem2'"));
    holder.mRemindItem3 = ((TextView)finder.findRequiredView(source, R.id.item3, "field 'mRemindItem3'"));
    holder.mRemindItem4 = ((TextView)finder.findRequiredView(source, R.id.item4, "field 'mRemindItem4'"));
    holder.mRemindItem5 = ((TextView)finder.findRequiredView(source, R.id.item5, "field 'mRemindItem5'"));
    holder.mRemindItemAction = ((TextView)finder.findRequiredView(source, R.id.tixin_action, "field 'mRemindItemAction'"));
    holder.mParkingStatus = ((RelativeLayout)finder.findRequiredView(source, R.id.parking_status, "field 'mParkingStatus'"));
  }

  /**
   * Drops every view reference, so the holder stops pointing at views from a layout it no longer
   * uses.
   */
  public static void reset(HintListAdapter.ViewHolder holder)
  {
    holder.mRemindItem1 = null;
    holder.mRemindItem2 = null;
    holder.mRemindItem3 = null;
    holder.mRemindItem4 = null;
    holder.mRemindItem5 = null;
    holder.mRemindItemAction = null;
    holder.mParkingStatus = null;
  }
}

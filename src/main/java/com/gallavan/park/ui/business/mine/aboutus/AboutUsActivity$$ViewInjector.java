/*
 * Binds the seven text views of AboutUsActivity from a layout source through ButterKnife's Finder,
 * with no click handlers. inject requires every id and assigns the matching field. reset sets the
 * same seven fields back to null.
 */
package com.gallavan.park.ui.business.mine.aboutus;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class AboutUsActivity$$ViewInjector {

  /**
   * Every lookup is required, so a layout missing any of these ids fails here, and the quoted text
   * names the field involved.
   */
  public static void inject(ButterKnife.Finder finder, final AboutUsActivity activity, Object source) {
    activity.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    activity.version = (TextView) finder.findRequiredView(source, R.id.version, "field 'version'");
    activity.item1 = (TextView) finder.findRequiredView(source, R.id.item1, "field 'item1'");
    activity.item2 = (TextView) finder.findRequiredView(source, R.id.item2, "field 'item2'");
    activity.item3 = (TextView) finder.findRequiredView(source, R.id.item3, "field 'item3'");
    activity.item4 = (TextView) finder.findRequiredView(source, R.id.item4, "field 'item4'");
    activity.gongSi = (TextView) finder.findRequiredView(source, R.id.gong_si, "field 'gongSi'");
  }

  public static void reset(AboutUsActivity activity) {
    activity.name = null;
    activity.version = null;
    activity.item1 = null;
    activity.item2 = null;
    activity.item3 = null;
    activity.item4 = null;
    activity.gongSi = null;
  }
}

/*
 * Drives a three-tab bottom navigation bar found in an activity's layout. A click on a tab
 * container restyles all three tabs through selectTab, then reports index 0, 1 or 2 to the
 * listener. selectTabAndNotify does the same from code, while selectTab alone restyles without
 * notifying anyone. A listener must be set before the first click or selectTabAndNotify, because
 * both call it without a null check.
 */
package com.gallavan.park.ui.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallavan.park.R;

public class BottomNavBar implements View.OnClickListener {

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }

    /**
     * Stays null until setListener is called.
     */
    private OnTabSelectListener listener;

    private LinearLayout homeTab;
    private LinearLayout findCarTab;
    private LinearLayout mineTab;

    private TextView homeText;
    private TextView findCarText;
    private TextView mineText;

    private ImageView homeIcon;
    private ImageView findCarIcon;
    private ImageView mineIcon;

    /**
     * Both colours are resolved once in the constructor and then reused by every selectTab call.
     */
    private int selectedColor;
    private int normalColor;

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The lookups assume the activity's layout matches; a missing id leaves a null field and the
     * setOnClickListener calls below throw.
     */
    public BottomNavBar(Activity activity) {
        homeIcon = activity.findViewById(R.id.icon1);
        findCarIcon = activity.findViewById(R.id.icon2);
        mineIcon = activity.findViewById(R.id.icon3);

        homeText = activity.findViewById(R.id.name1);
        findCarText = activity.findViewById(R.id.name2);
        mineText = activity.findViewById(R.id.name3);

        homeTab = activity.findViewById(R.id.action1);
        findCarTab = activity.findViewById(R.id.action2);
        mineTab = activity.findViewById(R.id.action3);

        homeTab.setOnClickListener(this);
        findCarTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);

        selectedColor = android.support.v4.content.ContextCompat.getColor(activity, R.color.main_bottom_icon);
        normalColor = android.support.v4.content.ContextCompat.getColor(activity, R.color.main_text_color_grey);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the three tab containers fall through and do nothing.
        switch (v.getId()) {
            case R.id.action1:
                selectTab(0);
                listener.onTabSelected(0);
                break;
            case R.id.action2:
                selectTab(1);
                listener.onTabSelected(1);
                break;
            case R.id.action3:
                selectTab(2);
                listener.onTabSelected(2);
                break;
        }
    }

    /**
     * Each icon and label gets its selected or normal look depending on whether its index matches.
     * For example, selectTab(1) shows find_car in selectedColor, and the other two tabs use their
     * _n images and normalColor. An index outside 0 to 2 leaves all three tabs unselected.
     */
    public void selectTab(int index) {
        homeIcon.setImageResource(index == 0 ? R.mipmap.home_icon : R.mipmap.home_icon_n);
        findCarIcon.setImageResource(index == 1 ? R.mipmap.find_car : R.mipmap.find_car_n);
        mineIcon.setImageResource(index == 2 ? R.mipmap.mine_icon : R.mipmap.mine_n);

        homeText.setTextColor(index == 0 ? selectedColor : normalColor);
        findCarText.setTextColor(index == 1 ? selectedColor : normalColor);
        mineText.setTextColor(index == 2 ? selectedColor : normalColor);
    }

    public void selectTabAndNotify(int tabIndex) {
        selectTab(tabIndex);
        listener.onTabSelected(tabIndex);
    }
}

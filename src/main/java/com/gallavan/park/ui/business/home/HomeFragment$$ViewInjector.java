/*
 * Connects HomeFragment to its layout. inject looks up each view by resource id in source through
 * the ButterKnife finder, casts it to the field's type and stores it on the fragment. It also
 * wires six views so that their clicks all reach the fragment's onViewClicked, which tells them
 * apart by id. reset undoes the field half by nulling the same fields. inject must run once the
 * layout exists and before any field is read, and reset pairs with the fragment's onDestroyView.
 */
package com.gallavan.park.ui.business.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.jude.rollviewpager.RollPagerView;
import com.gallavan.park.R;

/**
 * Inject resources for {@link HomeFragment}
 */
public class HomeFragment$$ViewInjector {
    /**
     * Inject resources for {@link HomeFragment}
     */
    public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
        // One scratch variable serves each lookup that also needs a click listener; it is
        // reassigned before each setOnClickListener, so each listener lands on the view just
        // found.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // third argument only labels the field or method in that failure; the cast must match the
        // widget type in the layout or a ClassCastException follows.
        target.mRollPagerView = (RollPagerView) finder.findRequiredView(source, R.id.rollPager, "field 'mRollPagerView'");
        target.mRemindItem1 = (TextView) finder.findRequiredView(source, R.id.item1, "field 'mRemindItem1'");
        target.mRemindItem2 = (TextView) finder.findRequiredView(source, R.id.item2, "field 'mRemindItem2'");
        target.mRemindItem3 = (TextView) finder.findRequiredView(source, R.id.item3, "field 'mRemindItem3'");
        target.mRemindItem4 = (TextView) finder.findRequiredView(source, R.id.item4, "field 'mRemindItem4'");
        target.mRemindItem5 = (TextView) finder.findRequiredView(source, R.id.item5, "field 'mRemindItem5'");
        target.mRemindItemAction = (TextView) finder.findRequiredView(source, R.id.tixin_action, "field 'mRemindItemAction'");
        // more_hint is both stored as a field and made clickable, so its label names both, and the
        // stored reference and the listener share the same view object.
        view = finder.findRequiredView(source, R.id.more_hint, "field 'mMoreHint' and method 'onViewClicked'");
        target.mMoreHint = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // target is final so this anonymous listener can capture it; every
                        // listener here forwards the clicked view, whose id the fragment's switch
                        // reads.
                        target.onViewClicked(view);
                    }
                });
        target.mParkingStatus = (RelativeLayout) finder.findRequiredView(source, R.id.parking_status, "field 'mParkingStatus'");
        target.mRecommendPark = (TextView) finder.findRequiredView(source, R.id.recommend_park, "field 'mRecommendPark'");
        target.mRecommendParkJuli = (TextView) finder.findRequiredView(source, R.id.recommend_park_juli, "field 'mRecommendParkJuli'");
        target.mMapView = (MapView) finder.findRequiredView(source, R.id.bai_du_map, "field 'mMapView'");
        target.mParkRecordItem1 = (TextView) finder.findRequiredView(source, R.id.tv_park_record_item1, "field 'mParkRecordItem1'");
        target.mParkRecordItem11 = (TextView) finder.findRequiredView(source, R.id.tv_park_record_item11, "field 'mParkRecordItem11'");
        target.mParkRecordItem2 = (TextView) finder.findRequiredView(source, R.id.tv_park_record_item2, "field 'mParkRecordItem2'");
        target.mParkRecordItem3 = (TextView) finder.findRequiredView(source, R.id.tv_park_record_item3, "field 'mParkRecordItem3'");
        target.mParkRecordItem4 = (TextView) finder.findRequiredView(source, R.id.tv_park_record_item4, "field 'mParkRecordItem4'");
        target.mParkRecordItem5 = (TextView) finder.findRequiredView(source, R.id.tv_park_record_item5, "field 'mParkRecordItem5'");
        target.mJiaoFei = (TextView) finder.findRequiredView(source, R.id.jiao_fei, "field 'mJiaoFei'");
        target.mQianFei = (TextView) finder.findRequiredView(source, R.id.qian_fei, "field 'mQianFei'");
        // No cast is needed because mHintLine is declared as a plain View, so any widget type
        // under this id fits.
        target.mHintLine = finder.findRequiredView(source, R.id.line, "field 'mHintLine'");
        target.mRlJf = (LinearLayout) finder.findRequiredView(source, R.id.rl_jf, "field 'mRlJf'");
        target.mRlQf = (LinearLayout) finder.findRequiredView(source, R.id.rl_qf, "field 'mRlQf'");
        target.mRLParkRecord = (RelativeLayout) finder.findRequiredView(source, R.id.park_record, "field 'mRLParkRecord'");
        target.mRefresh = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.sr_refresh, "field 'mRefresh'");
        // From here the lookups keep no field and exist only to forward clicks; an id in the
        // fragment's click switch gets taps only if a listener for it is attached here.
        view = finder.findRequiredView(source, R.id.park_register, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.fan_find_car, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.yuyue_place, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.find_more_record, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.map_click, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Nulls each of the 25 fields that inject assigned, so the fragment holds no view references
     * once ButterKnife.reset runs in its onDestroyView; the listeners stay attached to the views
     * themselves.
     */
    public static void reset(HomeFragment target) {
        target.mRollPagerView = null;
        target.mRemindItem1 = null;
        target.mRemindItem2 = null;
        target.mRemindItem3 = null;
        target.mRemindItem4 = null;
        target.mRemindItem5 = null;
        target.mRemindItemAction = null;
        target.mMoreHint = null;
        target.mParkingStatus = null;
        target.mRecommendPark = null;
        target.mRecommendParkJuli = null;
        // In onDestroyView the map's onDestroy is called before ButterKnife.reset, so mMapView is
        // still set there and only nulled here afterwards.
        target.mMapView = null;
        target.mParkRecordItem1 = null;
        target.mParkRecordItem11 = null;
        target.mParkRecordItem2 = null;
        target.mParkRecordItem3 = null;
        target.mParkRecordItem4 = null;
        target.mParkRecordItem5 = null;
        target.mJiaoFei = null;
        target.mQianFei = null;
        target.mHintLine = null;
        target.mRlJf = null;
        target.mRlQf = null;
        target.mRLParkRecord = null;
        target.mRefresh = null;
    }
}

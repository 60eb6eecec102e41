/*
 * Shows the user's parking records as three swipeable pages, each a list fragment supplied by
 * ParkRecordPagerAdapter, with a tab strip kept in step with the pager. initViews sets up the
 * title bar, and initData builds the adapter, configures the pager and links the tabs to it.
 * initData dereferences both injected fields, so mTable and mViewPager must be bound before it
 * runs. Callers open the screen through newIntent.
 */
package com.gallavan.park.ui.business.mine.parkrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.gallavan.park.R;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.ui.widgets.MyViewPager;
import com.gallavan.park.ui.widgets.slidingtab.SlidingTabLayout;

import java.lang.ref.WeakReference;

/**
 * 停车记录
 */
public class MineParkRecordActivity extends BaseActivity {

    @InjectView(R.id.viewPager)                     //- 屏幕分页的 ViewPager -- 7天内，一个月内，三个月内
            MyViewPager mViewPager;
    @InjectView(R.id.sliding)                       //- 对应的选项卡标题栏
            SlidingTabLayout mTable;

    //分页适配器
    private ParkRecordPagerAdapter pagerAdapter;

    /**
     * Only the target class is set, because the screen reads no extras and every page computes its
     * own date range.
     */
    public static Intent newIntent(Context context) {  //返回打开本页面的意图对象
        return new Intent(context, MineParkRecordActivity.class);  //设置目标Activity
    }

    /**  activity 的布局 **/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_park_record;
    }

    @Override
    protected void initViews() {
        // The title bar gets this activity wrapped in a WeakReference rather than a direct
        // reference, then is given its back behaviour and its title.
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));  //自定义控件: 标题TitleBar
        titleBar.setBackToFinish();
        titleBar.setTitle("停车记录");
    }

    @Override
    protected void initData() {

        // The adapter is created before the offscreen limit because that limit reads its page
        // count. With three pages, all three fragments stay alive, so each list keeps the rows it
        // has loaded when the user switches tabs.
        pagerAdapter = new ParkRecordPagerAdapter(getSupportFragmentManager());
        // 设置 viewPager 预加载页面的个数，全部页面都预加载
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // false-不允许手势滑动左右滑动页面 true-允许手势滑动左右滑动页
        mViewPager.setGestureScrollEnabled(true);
        // 通过分页适配器切换不同的Fragment
        mViewPager.setAdapter(pagerAdapter);
        // 自定义标题的视图设置
        mTable.setTabCustomViewOnlyTitle(R.layout.view_home_tab_item, R.id.home_teb_item);
        // 标题颜色：未选中的颜色 选中颜色
        mTable.setTabTitleColorSelector(R.color.table_text_color, R.color.main_bottom_icon);
        // 下划线的风格选择
        mTable.setTabIndicatorByDrawable(0);
        // This call comes after setAdapter, so the pager already has its adapter and pages when
        // the tab strip is attached to it.
        mTable.setViewPager(mViewPager);
        // 切换到第一个页面
        mViewPager.setCurrentItem(0);
        // 选项卡的点击事件
        mTable.setOnTabClickListener(new SlidingTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(SlidingTabLayout parentView, int position) {
                    // Tab positions match the adapter indexes 0 to 2, so a tapped tab index maps
                    // directly to its page.
                    mViewPager.setCurrentItem(position);  //跳到pager的对应页并显示出来
            }
        });
        // ViewPager页面变化事件
        mTable.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                    // The tab strip forwards page selection here, and the selected position is
                    // pushed back to the pager.
                    mViewPager.setCurrentItem(position);
                }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
}

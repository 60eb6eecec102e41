/*
 * A horizontal strip of tab titles tied to a ViewPager. setViewPager builds one equal-width tab
 * per adapter page and listens to page changes, so the title colours and the indicator follow the
 * current page. Each title comes from an inflated custom layout or is a bare TextView. The layout
 * must be chosen before setViewPager, because tabs are built only there; the colour and indicator
 * setters re-apply to tabs that already exist. Page events are then passed on to an optional
 * listener.
 */
package com.gallavan.park.ui.widgets.slidingtab;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选项卡标题栏：每页一个标题（adapter 的 getPageTitle），均分宽度；跟随 ViewPager 切换选中颜色，
 * 点击标题交给 OnTabClickListener（未设置时直接切换页面）。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private int tabLayoutId;
    private int tabTitleId;
    private int normalColorId;
    private int selectedColorId;
    private int indicatorDrawableId;
    private OnTabClickListener onTabClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the strip to the scroll view's width, so the weighted tabs share
        // the full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 标题用 layoutId 布局，其中 titleId 的 TextView 显示标题。 */
    public void setTabCustomViewOnlyTitle(int layoutId, int titleId) {
        // Only read when tabs are built, so tabs that already exist keep their old layout. titleId
        // must name a TextView inside that layout.
        tabLayoutId = layoutId;
        tabTitleId = titleId;
    }

    /** 未选中与选中时标题的颜色（颜色资源）。 */
    public void setTabTitleColorSelector(int normalColorId, int selectedColorId) {
        this.normalColorId = normalColorId;
        this.selectedColorId = selectedColorId;
        // Applied at once, but it does nothing until a pager is set. A 0 leaves that state's text
        // colour untouched.
        updateSelection();
    }

    /** 选中标题的背景（drawable 资源），0 为不画。 */
    public void setTabIndicatorByDrawable(int drawableId) {
        indicatorDrawableId = drawableId;
        // With 0, existing backgrounds are left as they are rather than cleared.
        updateSelection();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /**
     * Read on each event, so it may be set before or after setViewPager. It is called after the
     * strip has updated its selection.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The listener is added, not set, so any other listeners on the pager keep working.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection();
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Tabs come from the adapter's count at this moment. If the adapter or its pages change
        // later, the strip does not update by itself.
        populateTabs();
    }

    private void populateTabs() {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter, the strip stays empty.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            if (tabLayoutId != 0) {
                // attachToRoot is false because the view is added below with its own weighted
                // parameters.
                tab = LayoutInflater.from(getContext()).inflate(tabLayoutId, tabStrip, false);
                title = tab.findViewById(tabTitleId);
            } else {
                title = new TextView(getContext());
                tab = title;
            }
            title.setText(adapter.getPageTitle(i));
            // Copied into a final local so each click handler keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set listener takes over completely: the page changes only if the listener
                    // changes it.
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(SlidingTabLayout.this, position);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the strip evenly, for example 4 tabs on a 400px strip
            // get 100px each.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the current page right away, since no page event comes until the page changes.
        updateSelection();
    }

    private void updateSelection() {
        if (viewPager == null) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            // With a custom layout the colour goes to the title inside it; otherwise the tab is
            // the title.
            View title = tabLayoutId != 0 ? tab.findViewById(tabTitleId) : tab;
            int colorId = i == current ? selectedColorId : normalColorId;
            // A colour of 0 means none was set, so the text keeps its current colour.
            if (colorId != 0 && title instanceof TextView) {
                ((TextView) title).setTextColor(ContextCompat.getColor(getContext(), colorId));
            }
            // Lets selectors in a custom tab layout react to the selected state.
            tab.setSelected(i == current);
            if (indicatorDrawableId != 0) {
                // Other tabs are cleared to no background, so only the current tab shows the
                // indicator.
                tab.setBackgroundResource(i == current ? indicatorDrawableId : 0);
            }
        }
    }

    public interface OnTabClickListener {
        void onTabClick(SlidingTabLayout slidingTabLayout, int position);
    }
}

/*
 * A ViewPager whose swipe paging is switched by one flag. While the flag is false, both touch
 * hooks return false, so the pager neither takes gestures from its pages nor handles them itself,
 * and pages change only through code.
 */
package com.gallavan.park.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义复写viewpager中的onInterceptTouchEvent()、onTouchEvent()达到关闭viewpager滑动的功能
 */
public class MyViewPager extends ViewPager{

    /**
     * Swiping starts disabled, so pages change only from code until setGestureScrollEnabled(true) is
     * called.
     */
    private boolean gestureScrollEnabled = false;

    public MyViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        if(!gestureScrollEnabled){
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!gestureScrollEnabled){
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Can be toggled at any time and takes effect from the next touch event.
     */
    public void setGestureScrollEnabled(boolean gestureScrollEnabled){
        this.gestureScrollEnabled = gestureScrollEnabled;
    }
}

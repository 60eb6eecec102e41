/*
 * Base presenter that holds its view through a weak reference, so the presenter alone cannot keep
 * a destroyed activity or fragment in memory.
 */
package com.gallavan.park.ui.base;

import java.lang.ref.WeakReference;

/**
 * 功能: Presenter基类
 **/
public abstract class BasePresenter<T> {

    protected WeakReference<T> viewRef;

    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        release();
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public abstract void release();

}

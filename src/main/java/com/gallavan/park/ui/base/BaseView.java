/*
 * Callbacks a presenter uses to push data, messages and loading state.
 */
package com.gallavan.park.ui.base;

/**
 * 功能: View基类
 */
public interface BaseView<T> {

    void showData(T data);

    void showToast(String str);

    void showProgress(boolean show);

}

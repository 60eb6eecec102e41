/*
 * Presenter for the detail screen; it holds no requests, and release has nothing to free.
 */
package com.gallavan.park.ui.business.home.bespeakcardetail;

import com.gallavan.park.ui.base.BasePresenter;

public class BespeakCarDetailPresenter extends BasePresenter<BespeakCarDetailView> {

    @Override
    public void release() {

    }
}

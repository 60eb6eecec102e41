/*
 * Presenter for the Mine screen, typed to MineView. It holds a request for the vehicle list
 * endpoint, and release does nothing.
 */
package com.gallavan.park.ui.business.mine;

import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

public class MinePresenter extends BasePresenter<MineView> {

    // 车辆列表
    private UrlApiRequest request = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_plateNumberList");

    @Override
    public void release() {

    }

    public MinePresenter() {
    }
}

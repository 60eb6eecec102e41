/*
 * Sends an unlock request for one order to a fixed endpoint and passes the outcome to the attached
 * view. On success the view gets the returned string and progress is cleared. On failure progress
 * is cleared and the exception message is toasted. Both callbacks read the view through viewRef,
 * so attachView must come before unlock.
 */
package com.gallavan.park.ui.business.home.deblockingparking;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.home.YuDetailBean;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.ui.base.BasePresenter;

public class DeblockingParkingPresenter extends BasePresenter<DeblockingParkingView> {

    private UrlApiRequest apiRequest;

    public DeblockingParkingPresenter() {
        apiRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_unlockParking");
    }

    @Override
    public void release() {

    }

    public void unlock(String orderSequence){
        YuDetailBean bean = new YuDetailBean();
        bean.setOrderSequence(orderSequence);
        // The type token tells the request to parse the response as a DataResponse wrapping a
        // String.
        apiRequest.sendWithPage(bean, this, new TypeToken<DataResponse<String>>(){}.getType(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                viewRef.get().showData(data);
                viewRef.get().showProgress(false);
            }

            @Override
            public void onError(Exception e) {
                viewRef.get().showProgress(false);
                viewRef.get().showToast(e.getMessage());
            }
        });
    }
}

/*
 * Sends the two network requests behind the pay-leave screen: one for the outstanding order list
 * and one to start payment. Each reply or error is passed back to the attached PayLeaveView. Every
 * callback reaches the view through viewRef, so attachView must run before either request method
 * is called.
 */
package com.gallavan.park.ui.business.home.payleave;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.BaseBean;
import com.gallavan.park.model.bean.common.PayBean;
import com.gallavan.park.model.entity.common.PayEntity;
import com.gallavan.park.model.entity.home.PayOrderEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

public class PayLeavePresenter extends BasePresenter<PayLeaveView> {

    /**
     * Both request objects are created once per presenter and reused for every call.
     */
    private UrlApiRequest queryRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_queryOutstandingOrderList");
    private UrlApiRequest payRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_payOutstandingOrder");

    /**
     * No progress is shown before this request, yet both outcomes call showProgress(false). A
     * reply reaches showPayEntity before progress is hidden, and an error is shown as its message
     * in a toast.
     */
    public void requestPayment(String prePaymentSequence, String payType) {
        PayBean payBean = new PayBean();
        payBean.setPrePaymentSequence(prePaymentSequence);
        payBean.setTradeType(payType);
        payRequest.sendWithPage(payBean, this, new TypeToken<DataResponse<PayEntity>>() {
        }.getType(), new ResultCallback<PayEntity>() {
            @Override
            public void onSuccess(PayEntity result) {
                viewRef.get().showPayEntity(result);
                viewRef.get().showProgress(false);
            }

            @Override
            public void onError(Exception e) {
                viewRef.get().showProgress(false);
                viewRef.get().showToast(e.getMessage());
            }
        });
    }

    /**
     * Shows progress before sending. On success the result goes to showData and then progress is
     * hidden; on error progress is hidden and the exception message is toasted.
     */
    public void requestOutstandingOrders() {
        viewRef.get().showProgress(true);
        BaseBean base = new BaseBean();
        queryRequest.sendWithPage(base, this, new TypeToken<DataResponse<PayOrderEntity>>() {
        }.getType(), new ResultCallback<PayOrderEntity>() {
            @Override
            public void onSuccess(PayOrderEntity result) {
                viewRef.get().showData(result);
                viewRef.get().showProgress(false);
            }

            @Override
            public void onError(Exception e) {
                viewRef.get().showProgress(false);
                viewRef.get().showToast(e.getMessage());
            }
        });
    }

    /**
     * Empty, so this method cancels nothing.
     */
    @Override
    public void release() {

    }
}

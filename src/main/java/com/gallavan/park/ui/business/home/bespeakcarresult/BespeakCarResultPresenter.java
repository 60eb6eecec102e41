/*
 * Sends the request that pays a reservation's outstanding fee and reports the server's answer to
 * the attached BespeakCarResultView. payOutstandingOrder is the only call; the view must be
 * attached first, because both callbacks dereference viewRef.get().
 */
package com.gallavan.park.ui.business.home.bespeakcarresult;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.common.PayBean;
import com.gallavan.park.model.entity.common.PayEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

public class BespeakCarResultPresenter extends BasePresenter<BespeakCarResultView> {


    private UrlApiRequest request;

    public BespeakCarResultPresenter() {
        request = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_payOutstandingOrder");
    }

    @Override
    public void release() {

    }

    /**
     * 支付未缴纳停车费
    */
    public void payOutstandingOrder(String prePaymentSequence, String tradeType) {
        // The bean carries the pre-payment sequence from the cancel entity and the trade type
        // constant for the chosen channel.
        PayBean payBean = new PayBean();
        payBean.setPrePaymentSequence(prePaymentSequence);
        payBean.setTradeType(tradeType);
        request.sendWithPage(payBean, this, new TypeToken<DataResponse<PayEntity>>() {
        }.getType(), new ResultCallback<PayEntity>() {
            @Override
            public void onSuccess(PayEntity result) {
                // showResult runs before the progress dialog is hidden, so the WeChat branch
                // dismisses the dialog itself and the Alipay branch has already started its
                // thread.
                viewRef.get().showResult(result);
                viewRef.get().showProgress(false);
            }

            @Override
            public void onError(Exception e) {
                // Failures only hide the progress dialog and toast the exception message, so the
                // user stays on the screen and can retry.
                viewRef.get().showProgress(false);
                viewRef.get().showToast(e.getMessage());
            }
        });
    }
}

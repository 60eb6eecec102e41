/*
 * Sends the two network calls of the cancellation flow for one order: loadCancelMoney fetches the
 * fee owed so far, and cancelBespeak then cancels the order. Each call sends a bean holding only
 * the order sequence and parses the reply as a DataResponse of the given entity type. The result
 * goes to the attached view through viewRef, so attachView must be called before either method.
 */
package com.gallavan.park.ui.business.home.bespeakcarcancel;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.home.YuDetailBean;
import com.gallavan.park.model.entity.home.CancelBespeakMoneyEntity;
import com.gallavan.park.model.entity.home.CancelRegisterEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

public class BespeakCarCancelPresenter extends BasePresenter<BespeakCarCancelView> {

    /**
     * Used by cancelBespeak; its reply is parsed as a CancelRegisterEntity.
     */
    private UrlApiRequest orderInfoRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_cancellAppointmentOrderInfo");

    /**
     * Used by loadCancelMoney; its reply is parsed as a CancelBespeakMoneyEntity, which carries
     * the appointment time and the receivable amount the activity displays.
     */
    private UrlApiRequest preRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_cancellAppointmentPre");

    public void cancelBespeak(String orderSequence) {
        YuDetailBean yuDetailBean = new YuDetailBean();
        yuDetailBean.setOrderSequence(orderSequence);
        // The anonymous TypeToken subclass keeps the full generic type
        // DataResponse<CancelRegisterEntity> available at runtime, which Gson needs in order to
        // parse the nested entity.
        orderInfoRequest.sendWithPage(yuDetailBean, this,
                new TypeToken<DataResponse<CancelRegisterEntity>>() {
                }.getType(),
                new ResultCallback<CancelRegisterEntity>() {
                    @Override
                    public void onSuccess(CancelRegisterEntity data) {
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

    public void loadCancelMoney(final String orderSequence) {
        YuDetailBean yuDetailBean = new YuDetailBean();
        yuDetailBean.setOrderSequence(orderSequence);

        preRequest.sendWithPage(yuDetailBean, this,
                new TypeToken<DataResponse<CancelBespeakMoneyEntity>>() {
                }.getType(),
                new ResultCallback<CancelBespeakMoneyEntity>() {
                    @Override
                    public void onSuccess(CancelBespeakMoneyEntity data) {
                        viewRef.get().showCancelMoney(data);
                        viewRef.get().showProgress(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the activity never receives a fee, so its cancelMoney stays
                        // null and its sure button will retry this request.
                        viewRef.get().showProgress(false);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void release() {

    }
}

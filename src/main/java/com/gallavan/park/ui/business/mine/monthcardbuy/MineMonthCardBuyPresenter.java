/*
 * Fetches plate numbers and month-card park prices and creates the recharge order through three
 * fixed endpoints, handing each result to the attached MineMonthCardBuyView. Every callback
 * reaches the view through viewRef.get(), so the view must be attached before any load or recharge
 * runs. Errors are passed on as toasts of the exception message.
 */
package com.gallavan.park.ui.business.mine.monthcardbuy;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.mine.CardBuyBean;
import com.gallavan.park.model.bean.mine.GetMyCarNumberListBean;
import com.gallavan.park.model.bean.mine.GetParkInfoListBean;
import com.gallavan.park.model.entity.mine.CardChargeEntity;
import com.gallavan.park.model.entity.mine.ParkPriceListEntity;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

import java.util.List;

public class MineMonthCardBuyPresenter extends BasePresenter<MineMonthCardBuyView> {
    private UrlApiRequest plateNumberListRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_plateNumberList");
    private UrlApiRequest parkInfoRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_parkInfoMonth");
    private UrlApiRequest preRechargeRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_monthCardPreRecharge");


    @Override
    public void release() {

    }

    /**
     * 加载车牌号
     */
    public void loadPlateNumbers() {
        GetMyCarNumberListBean bean = new GetMyCarNumberListBean();
        // The anonymous TypeToken subclass keeps the full generic type
        // DataResponse<List<PlateNumberListEntity>>, which erasure would otherwise lose, so Gson
        // can parse the reply. No progress indicator is shown for this request.
        plateNumberListRequest.sendWithPage(bean, this, new TypeToken<DataResponse<List<PlateNumberListEntity>>>() {}.getType(),
                new ResultCallback<List<PlateNumberListEntity>>() {

                    @Override
                    public void onSuccess(List<PlateNumberListEntity> data) {
                        viewRef.get().showPlateNumbers(data);
                    }

                    @Override
                    public void onError(Exception e) {
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }

    /**
     * 加载停车场信息
     */
    public void loadParkInfo() {
        // The progress indicator opens before the request, and both callbacks close it before
        // passing on the data or the error.
        viewRef.get().showProgress(true);
        GetParkInfoListBean bean = new GetParkInfoListBean();
        // Sets the appointment-support flag to 1 on the park query.
        bean.setSupportAppointmentFlag(1);
        parkInfoRequest.sendWithPage(bean, this, new TypeToken<DataResponse<List<ParkPriceListEntity>>>() {}.getType(),
                new ResultCallback<List<ParkPriceListEntity>>() {

                    @Override
                    public void onSuccess(List<ParkPriceListEntity> data) {
                        viewRef.get().showProgress(false);
                        viewRef.get().showData(data);
                    }

                    @Override
                    public void onError(Exception e) {
                        viewRef.get().showProgress(false);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }

    /**
     * 购买包月卡充值
     */
    public void recharge(CardBuyBean bean) {
        // Uses send rather than sendWithPage and does not pass the presenter. The progress
        // indicator was opened by the view's pay handler: on success showCardCharge decides
        // whether to close it, and on error it is closed here after the toast.
        preRechargeRequest.send(bean, new TypeToken<DataResponse<CardChargeEntity>>() {}.getType(),
                new ResultCallback<CardChargeEntity>() {

                    @Override
                    public void onSuccess(CardChargeEntity data) {
                        viewRef.get().showCardCharge(data);
                    }

                    @Override
                    public void onError(Exception e) {
                        viewRef.get().showToast(e.getMessage());
                        viewRef.get().showProgress(false);
                    }
                });
    }
}

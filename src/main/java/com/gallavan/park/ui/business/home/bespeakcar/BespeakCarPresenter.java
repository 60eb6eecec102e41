/*
 * Runs the reservation screen's three network requests, which fetch the plate numbers, fetch the
 * park list and submit the reservation, and hands each outcome to the attached BespeakCarView.
 * Every callback hides the progress dialog and reports errors to the view as a toast of the
 * exception message. The view is reached through viewRef, and BespeakCarActivity calls attachView
 * before starting any request.
 */
package com.gallavan.park.ui.business.home.bespeakcar;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.common.GetParkListBean;
import com.gallavan.park.model.bean.home.BespeakCarBean;
import com.gallavan.park.model.bean.mine.GetMyCarNumberListBean;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.model.entity.home.BespeakResultEntity;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

import java.util.List;

public class BespeakCarPresenter extends BasePresenter<BespeakCarView> {
    private UrlApiRequest plateNumberApi;
    private UrlApiRequest parkListApi;
    private UrlApiRequest bespeakApi;

    /**
     * Each endpoint gets its own UrlApiRequest, built once when the presenter is constructed.
     */
    public BespeakCarPresenter() {
        plateNumberApi = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_plateNumberList");
        parkListApi = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_parkingInfoList");
        bespeakApi = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_addAppointmentOrderInfo");
    }

    @Override
    public void release() {

    }

    /**
     * Only bespeak opens the progress dialog itself; the two loads rely on the dialog the activity
     * opens in initData.
     */
    public void bespeak(BespeakCarBean bespeakBean){
        viewRef.get().showProgress(true);
        // The TypeToken carries the full generic response type, so the callback receives a typed
        // BespeakResultEntity.
        bespeakApi.sendWithPage(bespeakBean, this, new TypeToken<DataResponse<BespeakResultEntity>>() {
        }.getType(), new ResultCallback<BespeakResultEntity>() {
            @Override
            public void onSuccess(BespeakResultEntity data) {
                // The result is delivered before progress is hidden, and showBespeakResult may
                // already have finished the activity by then.
                viewRef.get().showBespeakResult(data);
                viewRef.get().showProgress(false);
            }

            @Override
            public void onError(Exception e) {
                viewRef.get().showProgress(false);
                viewRef.get().showToast(e.getMessage());
            }
        });
    }

    public void loadPlateNumbers() {
        GetMyCarNumberListBean getMyCarNumberListBean = new GetMyCarNumberListBean();
        plateNumberApi.sendWithPage(getMyCarNumberListBean, this, new TypeToken<DataResponse<List<PlateNumberListEntity>>>() {
        }.getType(), new ResultCallback<List<PlateNumberListEntity>>() {
            @Override
            public void onSuccess(List<PlateNumberListEntity> data) {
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

    public void loadParkList() {
        GetParkListBean getParkListBean = new GetParkListBean();
        parkListApi.sendWithPage(getParkListBean, this, new TypeToken<DataResponse<List<ParkingEntity>>>() {
        }.getType(), new ResultCallback<List<ParkingEntity>>() {
            @Override
            public void onSuccess(List<ParkingEntity> data) {
                // On this path progress is hidden before the list is shown, the reverse of the
                // other two success paths.
                viewRef.get().showProgress(false);
                viewRef.get().showParkList(data);
            }

            @Override
            public void onError(Exception e) {
                viewRef.get().showProgress(false);
                viewRef.get().showToast(e.getMessage());
            }
        });
    }

}

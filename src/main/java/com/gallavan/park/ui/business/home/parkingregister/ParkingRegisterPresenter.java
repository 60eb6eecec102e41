/*
 * Talks to the server for the registration screen: one request fetches the user's plate list and
 * another registers a plate at a parking space. Each call posts a request bean with a Gson
 * TypeToken, so the reply is parsed as a DataResponse wrapping the expected entity. The callbacks
 * then drive the attached view through viewRef. Both requests point at fixed endpoints set when
 * the presenter is built.
 */
package com.gallavan.park.ui.business.home.parkingregister;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.home.ParkRegisterBean;
import com.gallavan.park.model.bean.mine.GetMyCarNumberListBean;
import com.gallavan.park.model.entity.home.ParkRegisterResultEntity;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

import java.util.List;

public class ParkingRegisterPresenter extends BasePresenter<ParkingRegisterView> {
    private UrlApiRequest listRequest = new UrlApiRequest(
            "https://203.0.113.10:9080/eparking-app/app_plateNumberList");
    private UrlApiRequest registerRequest=new UrlApiRequest(
            "https://203.0.113.10:9080/eparking-app/app_registrationParking");

    @Override
    public void release() {}
    /**
     * Both values arrive as the trimmed strings from the screen; parkSpaceId is the space number
     * typed on the keypad.
     */
    public void register(String plateNumber,String parkSpaceId){
        ParkRegisterBean parkRegisterBean=new ParkRegisterBean();
        parkRegisterBean.setPlateNumber(plateNumber);
        parkRegisterBean.setParkSpaceId(parkSpaceId);
        // On success the result is shown before progress is hidden; on error progress is hidden
        // first and then the exception message is toasted.
        registerRequest.sendWithPage(parkRegisterBean, this,
                new TypeToken<DataResponse<ParkRegisterResultEntity>>() {}.getType(),
                new ResultCallback<ParkRegisterResultEntity>(){
                    @Override
                    public void onSuccess(ParkRegisterResultEntity response) {
                        viewRef.get().showData(response);
                        viewRef.get().showProgress(false);
                    }
                    @Override
                    public void onError(Exception e)
                    {
                        viewRef.get().showProgress(false);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }
    public void loadPlateNumbers() {
        GetMyCarNumberListBean bean = new GetMyCarNumberListBean();
        // No fields of the bean are set here. The reply list goes to showPlateNumbers, which
        // accepts null.
        listRequest.sendWithPage(bean, this,
                new TypeToken<DataResponse<List<PlateNumberListEntity>>>() {}.getType(),
                new ResultCallback<List<PlateNumberListEntity>>() {
                    @Override
                    public void onSuccess(List<PlateNumberListEntity> response) {
                        viewRef.get().showPlateNumbers(response);
                        viewRef.get().showProgress(false);
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        viewRef.get().showProgress(false);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }
}

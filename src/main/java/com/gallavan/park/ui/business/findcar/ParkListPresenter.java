/*
 * Loads the parking lots around a coordinate and hands them to a ParkListView. loadParkList sends
 * both coordinates as strings in a GetParkListBean, passing the presenter itself into
 * sendWithPage. On either outcome, the view's progress is turned off before the list or the error
 * message as a toast is shown. release cancels the OkGo requests tagged with this presenter.
 */
package com.gallavan.park.ui.business.findcar;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.gallavan.park.model.bean.common.GetParkListBean;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

import java.util.List;

public class ParkListPresenter extends BasePresenter<ParkListView>{

    private UrlApiRequest parkListRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_parkingInfoList");

    @Override
    public void release() {
        OkGo.getInstance().cancelTag(this);
    }

    public void loadParkList(double longitude, double latitude) {
        GetParkListBean bean = new GetParkListBean();
        bean.setLongitude(String.valueOf(longitude));
        bean.setLatitude(String.valueOf(latitude));
        // The anonymous TypeToken subclass keeps the full generic type
        // DataResponse<List<ParkingEntity>> at runtime, so Gson can parse the response into it.
        parkListRequest.sendWithPage(bean, this, new TypeToken<DataResponse<List<ParkingEntity>>>() {}.getType(), new ResultCallback<List<ParkingEntity>>() {
            @Override
            public void onSuccess(List<ParkingEntity> parkings) {
                viewRef.get().showProgress(false);
                viewRef.get().showParkList(parkings);
            }

            @Override
            public void onError(Exception e) {
                // Progress is cleared on failure too, so the spinner does not stay visible.
                viewRef.get().showProgress(false);
                viewRef.get().showToast(e.getMessage());
            }
        });
    }
}

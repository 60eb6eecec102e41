/*
 * Sends the reverse vehicle search for a plate number and reports the found car, or the error, to
 * the attached CountFindCarView.
 */
package com.gallavan.park.ui.business.home.counterfindcar;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.home.CountFindCarBean;
import com.gallavan.park.model.entity.home.CountFindCarEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

public class CountFindCarPresenter extends BasePresenter<CountFindCarView> {

    private UrlApiRequest request;

    public CountFindCarPresenter() {
        request = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_reverseVehicleRouting");
    }

    @Override
    public void release() {

    }

    public void searchCar(String plateNumber){
        // Progress is shown before the request and hidden in both callbacks. This needs the view
        // to be attached, because viewRef.get() is dereferenced at once.
        viewRef.get().showProgress(true);
        CountFindCarBean bean = new CountFindCarBean();
        bean.setPlateNumber(plateNumber);
        request.sendWithPage(bean, this, new TypeToken<DataResponse<CountFindCarEntity>>(){}.getType(), new ResultCallback<CountFindCarEntity>() {
            @Override
            public void onSuccess(CountFindCarEntity result) {
                // A successful response may still carry a null entity. showData handles that case
                // with its own toast.
                viewRef.get().showData(result);
                viewRef.get().showProgress(false);
            }

            @Override
            public void onError(Exception e) {
                // On error the dialog is hidden before the exception message is toasted.
                viewRef.get().showProgress(false);
                viewRef.get().showToast(e.getMessage());
            }
        });
    }

}

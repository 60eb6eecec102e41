/*
 * Requests the home-page data for a location and login state, then hands the parsed result or the
 * error message to the attached HomeView. loadHomeData builds the request bean and sends it with a
 * Gson type token for the response envelope. Both callbacks first turn the progress indicator off.
 * release cancels OkGo requests tagged with this presenter.
 */
package com.gallavan.park.ui.business.home;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.gallavan.park.model.bean.home.HomeDataBean;
import com.gallavan.park.model.entity.home.HomeEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

import java.lang.reflect.Type;

public class HomePresenter extends BasePresenter<HomeView> {

    private UrlApiRequest homeDataRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_homePageInfo");
    private UrlApiRequest plateNumberRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_plateNumberList");

    @Override
    public void release() {
        // The same presenter instance is passed to sendWithPage in loadHomeData.
        OkGo.getInstance().cancelTag(this);
    }

    public void loadHomeData(double longitude, double latitude, boolean isLogin) {
        HomeDataBean data = new HomeDataBean();
        data.setLongitude(String.valueOf(longitude));
        data.setLatitude(String.valueOf(latitude));
        // The login flag is sent as 1 or 0, and the coordinates as Double.toString text, so 116.4
        // becomes "116.4".
        data.setLoginFlag(isLogin ? 1 : 0);

        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // Gson can parse DataResponse<HomeEntity>.
        Type token = new TypeToken<DataResponse<HomeEntity>>() {}.getType();
        homeDataRequest.sendWithPage(data, this, token, new ResultCallback<HomeEntity>() {
            @Override
            public void onSuccess(HomeEntity result) {
                viewRef.get().showProgress(false);
                viewRef.get().showData(result);
            }

            @Override
            public void onError(Exception exception) {
                viewRef.get().showProgress(false);
                // On error the view shows the exception's message as a toast.
                viewRef.get().showToast(exception.getMessage());
            }
        });
    }
}

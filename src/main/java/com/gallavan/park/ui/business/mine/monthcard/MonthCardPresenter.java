/*
 * Loads data for the month card screen in two steps: loadCardList fetches the user's cards with
 * progress shown and passes them to showData, and loadParkInfo fetches park information and tells
 * the view whether to show the buy entry. The view calls loadParkInfo from showData, so the entry
 * is decided after the list has been replaced. Both methods reach the view through viewRef, which
 * attachView sets.
 */
package com.gallavan.park.ui.business.mine.monthcard;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.common.CommonUIDBean;
import com.gallavan.park.model.bean.mine.GetParkInfoListBean;
import com.gallavan.park.model.entity.mine.MonthCardListEntity;
import com.gallavan.park.model.entity.mine.ParkPriceListEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

import java.util.List;

public class MonthCardPresenter extends BasePresenter<MonthCardView> {
    private UrlApiRequest cardListClient = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_monthCardList");
    private UrlApiRequest parkInfoClient = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_parkInfoMonth");
    @Override
    public void release() {

    }

    public void loadCardList(){
        viewRef.get().showProgress(true);
        // The request bean is sent with no fields set here.
        CommonUIDBean requestBean = new CommonUIDBean();
        cardListClient.sendWithPage(requestBean, this, new TypeToken<DataResponse<List<MonthCardListEntity>>>() {
        }.getType(), new ResultCallback<List<MonthCardListEntity>>() {
            @Override
            public void onSuccess(List<MonthCardListEntity> data) {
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
     * Runs without a progress display. On error only a toast appears and showAddCardEntry is not
     * called, so no buy entry is added.
     */
    public void loadParkInfo(){
        GetParkInfoListBean requestBean = new GetParkInfoListBean();
        requestBean.setSupportAppointmentFlag(1);
        parkInfoClient.sendWithPage(requestBean, this, new TypeToken<DataResponse<List<ParkPriceListEntity>>>() {
        }.getType(), new ResultCallback<List<ParkPriceListEntity>>() {
            @Override
            public void onSuccess(List<ParkPriceListEntity> data) {
                //当有停车场信息才展示添加入口
                viewRef.get().showAddCardEntry(data != null && data.size() > 0);
            }

            @Override
            public void onError(Exception e) {
                viewRef.get().showToast(e.getMessage());
            }
        });
    }
}

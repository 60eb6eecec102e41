/*
 * Sends the paged record query for the fragment and returns the outcome through the attached view.
 * A success goes to showData, and an error goes to showToast with the exception's message. The
 * response type passed to sendWithPage is a DataResponse wrapping a list of ParkRecordEntity.
 */
package com.gallavan.park.ui.business.mine.parkrecord;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.mine.GetParkRecordListBean;
import com.gallavan.park.model.entity.mine.ParkRecordEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

import java.util.List;

public class ParkRecordPresenter extends BasePresenter<ParkRecordView>{

    /**
     * One request object serves every loadRecords call on this presenter.
     */
    private UrlApiRequest request = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_queryOrderDetailList");

    // 分页查询停车记录，结果通过 TypeToken 解析
    public void loadRecords(GetParkRecordListBean queryParkRecordBean){
        request.sendWithPage(queryParkRecordBean, this, new TypeToken<DataResponse<List<ParkRecordEntity>>>(){}.getType(), new ResultCallback<List<ParkRecordEntity>>(){
            @Override
            public void onSuccess(List<ParkRecordEntity> data){
                // viewRef.get() is used directly, so the view must still be attached when the
                // callback runs.
                viewRef.get().showData(data);
            }

            @Override
            public void onError(Exception e){
                viewRef.get().showToast(e.getMessage());
            }
        });
    }

    @Override
    public void release(){

    }
}

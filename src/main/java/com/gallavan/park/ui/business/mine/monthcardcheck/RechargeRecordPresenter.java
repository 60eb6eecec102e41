/*
 * Fetches one page of recharge records for a query and hands the result to the attached view. The
 * reply is parsed as a data response that wraps a list of records, using a Gson type token because
 * the generic type would otherwise be erased. Success goes to showData and an error's message goes
 * to showToast.
 */
package com.gallavan.park.ui.business.mine.monthcardcheck;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.mine.GetRechargeRecordListBean;
import com.gallavan.park.model.entity.mine.RechargeRecordEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

import java.lang.reflect.Type;
import java.util.List;

public class RechargeRecordPresenter extends BasePresenter<RechargeRecordView> {
    private UrlApiRequest mRecordApi;

    public RechargeRecordPresenter() {
        mRecordApi = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_monthCardRechargeList");
    }

    @Override
    public void release() {

    }

    public void loadRechargeRecords(GetRechargeRecordListBean query) {
        Type type = new TypeToken<DataResponse<List<RechargeRecordEntity>>>() {}.getType();
        mRecordApi.sendWithPage(query, this, type, new ResultCallback<List<RechargeRecordEntity>>() {
            @Override
            public void onSuccess(List<RechargeRecordEntity> data) {
                // The view is taken from viewRef only when the reply arrives, so it must still be
                // attached at that time.
                viewRef.get().showData(data);
            }

            @Override
            public void onError(Exception ex) {
                viewRef.get().showToast(ex.getMessage());
            }
        });

    }

}

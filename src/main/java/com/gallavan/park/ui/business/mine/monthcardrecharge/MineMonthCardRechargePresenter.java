/*
 * Sends a monthly card recharge request to a fixed endpoint and reports the outcome to the
 * attached view. requestRecharge posts the bean and parses the reply as a DataResponse of
 * CardChargeEntity. On success it passes the content to showData. On error it shows the exception
 * message and turns off progress.
 */
package com.gallavan.park.ui.business.mine.monthcardrecharge;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.mine.CardChargeBean;
import com.gallavan.park.model.entity.mine.CardChargeEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

import java.lang.reflect.Type;

public class MineMonthCardRechargePresenter extends BasePresenter<MineMonthCardRechargeView> {

    private UrlApiRequest mRequest;

    public MineMonthCardRechargePresenter(){
        mRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_monthCardPreRecharge");
    }

    @Override
    public void release() {

    }

    /**
     * 包月卡充值
     */
    public void requestRecharge(CardChargeBean data){
        // The anonymous TypeToken subclass keeps the generic type at runtime, so the parser knows
        // the payload type.
        Type type = new TypeToken<DataResponse<CardChargeEntity>>() {}.getType();
        mRequest.send(data, type, new ResultCallback<CardChargeEntity>() {
            @Override
            public void onSuccess(CardChargeEntity content) {
                viewRef.get().showData(content);
            }

            @Override
            public void onError(Exception e) {
                viewRef.get().showToast(e.getMessage());
                viewRef.get().showProgress(false);
            }

        });
    }


}

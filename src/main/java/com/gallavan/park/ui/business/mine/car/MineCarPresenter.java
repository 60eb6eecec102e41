/*
 * Sends the plate list, add, delete and set-default requests for the car screen and passes each
 * result to the attached MineCarView. Each of the three changing calls turns progress on first; on
 * success it shows a toast, hides progress and hands the returned list to showData, and on error
 * it hides progress and shows the exception message. Every request expects a DataResponse wrapping
 * a list of PlateNumberListEntity, so each change redraws the whole list. attachView must run
 * before any call, since these methods and their callbacks read viewRef.
 */
package com.gallavan.park.ui.business.mine.car;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.mine.AddPlateNumberBean;
import com.gallavan.park.model.bean.mine.GetMyCarNumberListBean;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

import java.util.List;

public class MineCarPresenter extends BasePresenter<MineCarView> {
    /**
     * One request object per endpoint, built once in the constructor and reused for every call.
     */
    private UrlApiRequest plateNumberListRequest;   // 车牌列表
    private UrlApiRequest addPlateNumberRequest;    // 新增车牌
    private UrlApiRequest deletePlateNumberRequest; // 删除车牌
    private UrlApiRequest setDefaultRequest;        // 设置默认车牌

    public MineCarPresenter() {
        plateNumberListRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_plateNumberList");
        addPlateNumberRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_addPlateNumber");
        deletePlateNumberRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_deletePlateNumber");
        setDefaultRequest = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_setDefaultPlateNumber");
    }

    /**
     * Empty: releasing the presenter frees nothing.
     */
    @Override
    public void release() {

    }

    public void loadPlateNumbers() {
        // The list request sends a fresh bean with no field set, and the presenter itself is
        // passed to sendWithPage along with it.
        GetMyCarNumberListBean getMyCarNumberListBean = new GetMyCarNumberListBean();
        plateNumberListRequest.sendWithPage(getMyCarNumberListBean, this,
                new TypeToken<DataResponse<List<PlateNumberListEntity>>>(){}.getType(),
                new ResultCallback<List<PlateNumberListEntity>>() {
                    @Override
                    public void onSuccess(List<PlateNumberListEntity> data) {
                        // Loading shows no progress dialog and no success toast; the activity
                        // shows its loading empty view instead.
                        viewRef.get().showData(data);
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure showData is not called, so the activity's loading empty view
                        // stays in place.
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }

    // 新增车牌
    public void addPlateNumber(String plateNumber) {
        // Progress goes on before the request is sent, and both callback paths turn it off again.
        viewRef.get().showProgress(true);
        AddPlateNumberBean addPlateNumberBean = new AddPlateNumberBean();
        addPlateNumberBean.setPlateNumber(plateNumber);
        addPlateNumberRequest.sendWithPage(addPlateNumberBean, this,
                new TypeToken<DataResponse<List<PlateNumberListEntity>>>(){}.getType(),
                new ResultCallback<List<PlateNumberListEntity>>() {
                    @Override
                    public void onSuccess(List<PlateNumberListEntity> data) {
                        // The server answers with the whole updated list, which replaces the shown
                        // list.
                        viewRef.get().showToast("新增车牌成功！");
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

    // 删除车牌
    public void deletePlateNumber(String plateNumber) {
        viewRef.get().showProgress(true);
        // Delete reuses the add bean type and sends only the plate number.
        AddPlateNumberBean deletePlateNumberBean = new AddPlateNumberBean();
        deletePlateNumberBean.setPlateNumber(plateNumber);
        deletePlateNumberRequest.sendWithPage(deletePlateNumberBean, this,
                new TypeToken<DataResponse<List<PlateNumberListEntity>>>(){}.getType(),
                new ResultCallback<List<PlateNumberListEntity>>() {
                    @Override
                    public void onSuccess(List<PlateNumberListEntity> data) {
                        viewRef.get().showToast("删除车牌成功！");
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

    // 设置默认车牌
    public void setDefaultPlateNumber(String plateNumber) {
        viewRef.get().showProgress(true);
        // Set-default also sends only the plate number; the returned list decides which entry is
        // now the default.
        AddPlateNumberBean setDefaultBean = new AddPlateNumberBean();
        setDefaultBean.setPlateNumber(plateNumber);
        setDefaultRequest.sendWithPage(setDefaultBean, this,
                new TypeToken<DataResponse<List<PlateNumberListEntity>>>(){}.getType(),
                new ResultCallback<List<PlateNumberListEntity>>() {
                    @Override
                    public void onSuccess(List<PlateNumberListEntity> data) {
                        viewRef.get().showToast("设置默认车牌成功！");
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
}

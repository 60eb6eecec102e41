/*
 * Runs the two login network calls for a LoginView: sendCode asks the server for a verification
 * code, and login submits phone and code to get a UserInfoEntity. Each call shows progress first,
 * and both of its callbacks hide it before reporting, so every outcome ends the progress display.
 * The view is read through viewRef, which attachView must set before either call.
 */
package com.gallavan.park.ui.business.mine.login;

import com.google.gson.reflect.TypeToken;
import com.gallavan.park.model.bean.mine.LoginBean;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.ResultCallback;
import com.gallavan.park.model.net.UrlApiRequest;
import com.gallavan.park.ui.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * There are two clients, one per endpoint, and both are kept for the presenter's lifetime.
     */
    private UrlApiRequest registerClient = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_registerUser");
    private UrlApiRequest codeClient = new UrlApiRequest("https://203.0.113.10:9080/eparking-app/app_getVerify");

    @Override
    public void release() {

    }

    public void sendCode(String phone) {
        viewRef.get().showProgress(true);
        LoginBean requestBean = new LoginBean();
        requestBean.setPhoneNumber(phone);
        // The TypeToken supplies the full generic type DataResponse<String> for parsing, matching
        // the ResultCallback<String> that receives the result.
        codeClient.sendWithPage(requestBean, this, new TypeToken<DataResponse<String>>() {
        }.getType(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                viewRef.get().showProgress(false);
                viewRef.get().onCodeSent();
            }

            @Override
            public void onError(Exception e) {
                viewRef.get().showProgress(false);
                // Errors reach the user only as a toast of the exception message.
                viewRef.get().showToast(e.getMessage());
            }
        });
    }

    public void login(String phone, String code) {
        viewRef.get().showProgress(true);
        LoginBean requestBean = new LoginBean();
        requestBean.setPhoneNumber(phone);
        requestBean.setVeryfyCode(code);
        registerClient.sendWithPage(requestBean, this, new TypeToken<DataResponse<UserInfoEntity>>() {
        }.getType(), new ResultCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity data) {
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

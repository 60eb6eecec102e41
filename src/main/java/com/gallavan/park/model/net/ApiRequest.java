/*
 * Sends a JSON POST to the URL a subclass supplies and hands the unwrapped result to a
 * ResultCallback. The body is serialized with JsonUtil, and the reply is parsed and status-checked
 * by DataResponseCallback using the given responseType. The three send methods differ only in the
 * OkGo tag: an activity, a presenter or none, which lets requests be grouped by owner, for example
 * for OkGo's cancellation by tag.
 */
package com.gallavan.park.model.net;

import android.support.v7.app.AppCompatActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.gallavan.park.util.JsonUtil;
import com.gallavan.park.ui.base.BasePresenter;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ApiRequest {
    protected abstract String getUrl();

    /**
     * responseType must be the full DataResponse type of the payload, because DataResponseCallback
     * parses with it; T only types the callback and is not checked against it.
     */
    public <K extends AppCompatActivity, O, T> void sendWithActivity(O body, K activity, Type responseType, final ResultCallback<T> callback) {
        PostRequest request = OkGo.post(getUrl()).tag(activity);
        request.upJson(JsonUtil.toJson(body));
        // The anonymous subclass declares DataResponseCallback<DataResponse<T>>, which
        // convertSuccess reads by reflection to confirm the DataResponse wrapper; as T is a type
        // variable there, the Void path is never taken.
        request.execute(new DataResponseCallback<DataResponse<T>>(responseType) {
            @Override
            public void onSuccess(DataResponse<T> dataResponse, Call call, Response response) {
                handleResponse(dataResponse, call, response);
            }

            public void handleResponse(DataResponse<T> dataResponse, Call call, Response response) {
                // Only the data part reaches the caller; status was already checked in
                // convertSuccess, so arriving here means status was "0".
                callback.onSuccess(dataResponse.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After the base handling the caller gets the exception, which for a server error
                // is the IllegalStateException carrying the message picked in convertSuccess.
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    public <P extends BasePresenter, O, T> void sendWithPage(O body, P presenter, Type responseType, final ResultCallback<T> callback) {
        // Same flow as sendWithActivity, but tagged with the presenter.
        PostRequest request = OkGo.post(getUrl()).tag(presenter);
        request.upJson(JsonUtil.toJson(body));
        request.execute(new DataResponseCallback<DataResponse<T>>(responseType) {
            @Override
            public void onSuccess(DataResponse<T> dataResponse, Call call, Response response) {
                handleResponse(dataResponse, call, response);
            }

            public void handleResponse(DataResponse<T> dataResponse, Call call, Response response) {
                callback.onSuccess(dataResponse.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    public <O, T> void send(O body, Type responseType, final ResultCallback<T> callback) {
        // No tag is set, so this request is not grouped under any owner.
        PostRequest request = OkGo.post(getUrl());
        request.upJson(JsonUtil.toJson(body));
        request.execute(new DataResponseCallback<DataResponse<T>>(responseType) {
            @Override
            public void onSuccess(DataResponse<T> dataResponse, Call call, Response response) {
                handleResponse(dataResponse, call, response);
            }

            public void handleResponse(DataResponse<T> dataResponse, Call call, Response response) {
                callback.onSuccess(dataResponse.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

}

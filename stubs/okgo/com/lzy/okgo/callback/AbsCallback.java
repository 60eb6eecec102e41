// Stand-in for the OkGo 2.x HTTP library: small replacement on OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives one request's outcome. convertSuccess turns the response into T on the network
 * thread; whatever it throws is handed to onError.
 */
public abstract class AbsCallback<T> {

    /** Called on the caller's thread just before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** call and response may be null when the request failed before or without a reply. */
    public void onError(Call call, Response response, Exception e) {
    }
}

// Stand-in for the OkGo 2.x HTTP library: small replacement on OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request to one URL, sent asynchronously through OkGo's client. The callback's
 * convertSuccess runs on the network thread; onSuccess and onError run on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Builds the OkHttp request (URL, method, body and tag). */
    protected abstract Request generateRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onBefore(this);
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        } catch (final Exception e) {
            // A malformed URL never reaches the network; it is reported like any other failure.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        OkGo.getInstance().pendingCalls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(mainHandler, callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T data;
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    }
                    data = callback.convertSuccess(response);
                } catch (Exception e) {
                    postError(mainHandler, callback, call, response, e);
                    return;
                }
                postSuccess(mainHandler, callback, data, call, response);
            }
        });
    }

    private static <T> void postSuccess(Handler handler, final AbsCallback<T> callback, final T data,
                                        final Call call, final Response response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!OkGo.getInstance().pendingCalls.remove(call) || call.isCanceled()) return;
                callback.onSuccess(data, call, response);
            }
        });
    }

    private static void postError(Handler handler, final AbsCallback<?> callback, final Call call,
                                  final Response response, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!OkGo.getInstance().pendingCalls.remove(call) || call.isCanceled()) return;
                callback.onError(call, response, e);
            }
        });
    }
}

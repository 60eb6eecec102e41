// Stand-in for the OkGo 2.x HTTP library: small replacement on OkHttp 3.
package com.lzy.okgo;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client every request goes through.
 */
public class OkGo {

    private static OkGo instance;

    private OkHttpClient okHttpClient;

    /** Calls sent and not yet handed to their callback, so cancelTag also reaches replies on their way. */
    public final Set<Call> pendingCalls = Collections.newSetFromMap(new ConcurrentHashMap<Call, Boolean>());

    private OkGo() {
        okHttpClient = new OkHttpClient();
    }

    /** Nothing here needs the application; the client is made on first use. */
    public static void init(Application app) {
        getInstance();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public synchronized OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new IllegalArgumentException("client == null");
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Cancels the calls whose request carries this tag and whose callback has not run yet; their
     * callbacks are not called afterwards.
     */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : pendingCalls) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}

package com.gallavan.park.model.net;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets up OkGo's HTTP client. Requests for the backend's address go to the address in the system
 * property "eparking.server" when it is set, keeping their path.
 */
public class NetClient {

    public static final String SERVER = "https://203.0.113.10:9080";
    public static final String SERVER_PROPERTY = "eparking.server";

    /**
     * Created eagerly, so there is exactly one instance.
     */
    private static final NetClient INSTANCE = new NetClient();

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Every request passes through resolve before it is sent.
                        return chain.proceed(request.newBuilder().url(resolve(request.url())).build());
                    }
                })
                .build();
        OkGo.getInstance().setOkHttpClient(client);
    }

    /**
     * The address a request is sent to: the backend's address is replaced by the configured one.
     */
    public HttpUrl resolve(HttpUrl url) {
        // Read on every request, so changing the property takes effect without rebuilding the
        // client.
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl backend = HttpUrl.parse(SERVER);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        // Only requests for the backend's host and port are redirected; an unset, empty or
        // unparseable property leaves every URL unchanged.
        if (target == null || !url.host().equals(backend.host()) || url.port() != backend.port()) {
            return url;
        }
        // Only scheme, host and port change: a backend request for /pay?x=1 still asks for
        // /pay?x=1 on the configured server.
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}

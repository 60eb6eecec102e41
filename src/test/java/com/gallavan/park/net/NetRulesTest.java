/*
 * Tests the network layer without a server. A DataResponseCallback parses Responses built in
 * memory: only status "0" yields the data, and any other status throws IllegalStateException with
 * a message mapped from the errorCode. NetClient.resolve sends backend URLs to the server named by
 * a system property, and other URLs are left alone.
 */
package com.gallavan.park.net;

import com.gallavan.park.model.net.DataResponse;
import com.gallavan.park.model.net.DataResponseCallback;
import com.gallavan.park.model.net.NetClient;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /**
     * Only convertSuccess is exercised, so onSuccess is empty. The TypeToken supplies the
     * DataResponse<String> type to parse into.
     */
    private static DataResponseCallback<DataResponse<String>> callback() {
        return new DataResponseCallback<DataResponse<String>>(new TypeToken<DataResponse<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(DataResponse<String> response, Call call, Response raw) {
            }
        };
    }

    /**
     * OkHttp's Response builder requires a request, protocol, code and message, so minimal ones
     * are filled in around the JSON body.
     */
    private static Response reply(String json) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
    }

    /**
     * Returns the exception message. fail throws, so the return null after it is never reached.
     */
    private static String refusal(String errorCode) {
        try {
            callback().convertSuccess(reply("{\"status\":\"1\",\"errorCode\":" + errorCode + ",\"data\":null}"));
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
        fail("status 1 was accepted");
        return null;
    }

    @Test
    public void onlyStatusZeroIsSuccessAndErrorCodesBecomeMessages() {
        assertEquals("ok", callback().convertSuccess(reply("{\"status\":\"0\",\"errorCode\":null,\"data\":\"ok\"}")).getData());
        assertEquals("车位已被占用，请重新选择车位", refusal("\"E0005001\""));
        assertEquals("验证码超时", refusal("\"E0005101\""));
        // An unknown code and a null code both map to the generic system-fault message.
        assertEquals("系统故障，请联系管理员", refusal("\"E9999999\""));
        assertEquals("系统故障，请联系管理员", refusal("null"));
    }

    @Test
    public void onlyTheBackendAddressIsSentToTheConfiguredServer() {
        // With the property set, only the backend's path is moved to the configured server, and a
        // URL on another path is returned as is.
        System.setProperty(NetClient.SERVER_PROPERTY, "http://127.0.0.1:4567");
        HttpUrl backend = HttpUrl.parse("https://203.0.113.10:9080/eparking-app/app_getAbout");
        assertEquals("http://127.0.0.1:4567/eparking-app/app_getAbout", NetClient.getInstance().resolve(backend).toString());
        HttpUrl other = HttpUrl.parse("http://127.0.0.1:9999/files/map.png");
        assertEquals(other, NetClient.getInstance().resolve(other));
        System.clearProperty(NetClient.SERVER_PROPERTY);
        // Once the property is cleared, backend URLs are no longer rewritten.
        assertEquals(backend, NetClient.getInstance().resolve(backend));
    }
}

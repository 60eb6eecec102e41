// Stand-in for the OkGo 2.x HTTP library: small replacement on OkHttp 3.
package com.lzy.okgo.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is set with upJson; without one an empty JSON body is sent.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    @Override
    protected Request generateRequest() {
        return new Request.Builder()
                .url(url)
                .tag(tag)
                .post(RequestBody.create(JSON, json))
                .build();
    }
}

/*
 * Fixes the URL of an ApiRequest at construction and logs it at info level each time it is read.
 */
package com.gallavan.park.model.net;

import android.util.Log;

public class UrlApiRequest extends ApiRequest {

    private String url;

    public UrlApiRequest(String url) {
        this.url = url;
    }

    @Override
    protected String getUrl() {
        logUrl(url);
        return url;
    }

    public void logUrl(String url) {
        // The log tag reads "body", but only the URL is logged, once per request sent.
        Log.i("OkGo: \tbody:", url);
    }
}

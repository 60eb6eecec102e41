/*
 * Shows a web page whose URL and title come from the intent extras "web_url" and "action", which
 * createIntent and JsBridge.loadWebView both set. initData sets up the title bar, then configures
 * the WebView with JavaScript enabled and a JsBridge registered as "JSInterface", and only then
 * loads the URL, so the page's scripts can reach the bridge from their first run.
 */
package com.gallavan.park.ui.business.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.gallavan.park.R;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.common.TitleBar;

import java.lang.ref.WeakReference;

public class WebViewActivity extends BaseActivity {
    @InjectView(R.id.web_view)
    WebView mWebView;
    private TitleBar titleBar;

    /**
     * The extra keys must match what initData reads; a missing "web_url" extra passes null to
     * loadUrl.
     */
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("action", title);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle(getIntent().getStringExtra("action"));
        initWebView();
        String webUrl = getIntent().getStringExtra("web_url");
        Log.e("WebViewActivity", "---->" + webUrl);
        mWebView.loadUrl(webUrl);
    }


    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach the bridge as the global JSInterface object, and the bridge gets this
        // activity as its context, which its finishAct method needs.
        mWebView.addJavascriptInterface(new JsBridge(this), "JSInterface");

        mWebView.setWebViewClient(new ProgressWebViewClient(new ProgressBar(this)));
        // 设置setWebChromeClient对象
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }
}

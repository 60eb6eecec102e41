/*
 * Binds WebViewActivity's mWebView field to the layout's web view and fails if it is missing;
 * reset clears that reference.
 */
package com.gallavan.park.ui.business.web;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebViewActivity target, Object source) {
    target.mWebView = (WebView) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
  }

  public static void reset(WebViewActivity target) {
    target.mWebView = null;
  }
}

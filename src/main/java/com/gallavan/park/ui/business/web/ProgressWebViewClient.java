/*
 * Drives a WebView's navigation and its loading indicator. The progress bar passed in is shown
 * when a page starts and hidden when it finishes; only its visibility changes, never a percentage.
 * Links with an http: or https: prefix load in the same WebView, and other schemes go to the
 * system as a view intent. Any load error replaces the page with a fixed local HTML notice.
 */
package com.gallavan.park.ui.business.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 自定义webviewclient，实现页面加载进度显示
 *
 */
public class ProgressWebViewClient extends WebViewClient
{
	/**
	 * Held for the client's whole lifetime and used by the page callbacks; it is not null-checked,
	 * so a null bar would fail at the first page start.
	 */
	private ProgressBar progressBar;
	public ProgressWebViewClient(ProgressBar progressBar)
	{
		this.progressBar = progressBar;
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		System.out.println("开始加载网页了。。。");
		progressBar.setVisibility(View.VISIBLE);
	}
	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		System.out.println("网页加载结束了。。。");
		// INVISIBLE rather than GONE keeps the bar's space in the layout, so the page does not
		// shift when the bar hides.
		progressBar.setVisibility(View.INVISIBLE);
	}
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Web links stay inside this WebView; phone, mail and app links go to the app that
		// handles them.
		if (!url.startsWith("http:") && !url.startsWith("https:")) {
			try {
				view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				// With no app for the scheme the failure is only logged; the link is still
				// consumed below, so nothing opens.
				e.printStackTrace();
			}
			return true;
		}
		view.loadUrl(url);//在当前的webview中跳转到新的url
		// True tells the WebView not to load the URL itself, since loadUrl has already started
		// that navigation.
		return true;
    	
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		
		// The page is built the same way for every errorCode, description and failingUrl, so every
		// failure shows one fixed timeout message, styled by the inline stylesheet below.
		String errorHtml="";
		errorHtml+="<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>";
		errorHtml+="<html xmlns='http://www.w3.org/1999/xhtml'>";
		errorHtml+="<head>";
		errorHtml+="<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />";
		errorHtml+="<meta content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0' name='viewport' />";
		errorHtml+="<meta content='yes' name='apple-mobile-web-app-capable' /> ";
		errorHtml+="<meta content='black' name='apple-mobile-web-app-status-bar-style' /> ";
		errorHtml+="<meta content='telephone=no' name='format-detection' /> ";
		errorHtml+="<title>提示</title>";
		errorHtml+="<style>";
		errorHtml+="body, button, input, select, textarea {color:#888;font:normal 14px/20px 'Microsoft YaHei',Arial,Helvetica,sans-serif;}";
		errorHtml+="html,body,ul,ol,li,dl,dt,dd,p,h1,h2,h3,h4,h5,h6,a,img,th,td,form,fieldset,iframe,object,pre,code,legend,blockquote,button,input {margin:0;padding:0;border:0;outline:0}";
		errorHtml+="body {min-width:320px;}";
		errorHtml+="li {list-style:none;}";
		errorHtml+=".clearfix:after {content:'.';display:block;font-size:0;height:0;clear:both;visibility:hidden;}";
		errorHtml+=".fl {float:left;}";
		errorHtml+=".fr {float:right;}";
		errorHtml+="a,a:link,a:visited {text-decoration:none;color:#888;cursor:pointer}";
		errorHtml+="a:hover {text-decoration:none;color:#888;}";
		errorHtml+=".tc {text-align:center;}";
		errorHtml+=".tl {text-align:left;}";
		errorHtml+=".tr {text-align:right;}";
		errorHtml+=".hide {display:none;}";
		errorHtml+="header,nav {width:100%;}";
		errorHtml+=".button {border-radius:10px;-webkit-border-radius:10px;background:#ff7b02;color:#FFF;display:block;height:36px;line-height:36px;}";
		errorHtml+=".login {width:100%;position:relative;height:180px;}";
		errorHtml+=".reg {width:100%;position:relative;height:365px;}";
		errorHtml+=".regInfo {width:100%;position:relative;height:130px;}";
		errorHtml+=".loginWrap h1,.regWrap h1,.regInfoWrap h1 {font-size:26px;text-align:center;font-weight:normal;line-height:26px;padding:0 0 15px 0;}";
		// loginWrap centres the box vertically: top 50% with a margin-top of -125px, which is half
		// of its 250px height.
		errorHtml+=".loginWrap {height:250px;margin-top:-125px;top:50%;position:absolute;width:100%;left:0px;border:5px solid #e8e8e8;box-sizing:border-box;padding:30px 0;}";
		errorHtml+=".regWrap {height:435px;margin-top:-217px;top:50%;position:absolute;width:100%;left:0px;border:5px solid #e8e8e8;box-sizing:border-box;padding:30px 0;}";
		errorHtml+=".regInfoWrap {height:190px;margin-top:-95px;top:50%;position:absolute;width:100%;left:0px;border:5px solid #e8e8e8;box-sizing:border-box;padding:30px 0;}";
		errorHtml+=".regInfoWrap h2 {font-size:22px;color:#FF0000;text-align:center;line-height:26px;}";
		errorHtml+=".loginWrap .input,.regWrap .input {height:36px;padding:0 10px;border:1px solid #ddd;width:90%;margin:4px auto;}";
		errorHtml+=".loginButtonS,.loginIndex {background:#7cbe56;display:block;padding:0 20px;height:30px;line-height:30px;color:#fff;position:absolute;font-size:16px;border-radius:0 0 5px 5px;-webkit-border-radius:0 0 5px 5px;-ms-border-radius:0 0 5px 5px;bottom:-60px;}";
		errorHtml+=".loginButtonS {right:30px;}";
		errorHtml+=".loginIndex {left:30px;}";
		errorHtml+=".loginButton {background-image: -moz-linear-gradient(top, #67ca5e, #39a930);background-image: -webkit-gradient(linear, left top, left bottom, color-stop(0, #67ca5e), color-stop(1, #39a930));filter: progid:DXImageTransform.Microsoft.gradient(startColorstr='#67ca5e', endColorstr='#39a930', GradientType='0');margin:0 auto;border-radius:10px;-webkit-border-radius:10px;color:#FFF;display:block;height:36px;line-height:36px;width:90%;margin:10px auto 0 auto;font-size:16px;}";
		errorHtml+="a.loginIndex {color:#fff;}";
		errorHtml+=".login h2.tc {color:#ff0000;text-align:center;}";
		errorHtml+="</style>";
		errorHtml+="</head>";
		errorHtml+="<body>";
		errorHtml+="<div class=\'loginWrap\'>";
		errorHtml+="   <div class=\'login\'>";
		errorHtml+="      <h1>错误提示:</h1>";
		errorHtml+="\t  <h2 class=\'tc\'>与服务器连接超时，请检查您的网络连接是否正常！</h2>";
		errorHtml+="   </div>";
		errorHtml+="</div>   ";
		errorHtml+="</body>";
		errorHtml+="</html>";
		// The error HTML is loaded into the same view that failed, so it takes the place of the
		// page that could not be reached.
		view.loadDataWithBaseURL("", errorHtml, "text/html", "charset=UTF-8", null);
	}

}

/*
 * Web view client for the gift detail page. It hides the activity's progress indicator when a page
 * finishes or a load error is reported, so the indicator does not stay up after either outcome.
 */
package com.garlara.secret;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GiftDetailWebViewClient extends WebViewClient {
	final GiftDetailActivity activity;

	GiftDetailWebViewClient(GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideProgress();

	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// 当WebView载入一个资源错误时，回调；
		activity.hideProgress();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}

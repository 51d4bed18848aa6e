/*
 * WebViewClient for WebCommonActivity. URLs ending in apk are handed to the system as an
 * ACTION_VIEW intent instead of being loaded. Page finish or a load error dismisses the loading
 * indicator and switches the activity between content and error display.
 */
package com.garlara.secret;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebCommonViewClient extends WebViewClient {

	final WebCommonActivity activity;

	WebCommonViewClient(WebCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The URL is lower-cased first, so "APK" also matches; any URL whose last three letters
		// are apk matches, with or without a dot.
		if (url != null && url.toLowerCase().endsWith("apk")) {
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.dismissLoading();
		activity.title = view.getTitle();
		activity.logMessage("onPageFinished   title = " + activity.title);

		// These scripts pass the first img src and the description meta content to the page's
		// catcher object.
		view.loadUrl("javascript:window.catcher.catchImage(document.getElementsByTagName('img')[0].src);");
		view.loadUrl("javascript:window.catcher.catchBody(document.getElementsByName('description')[0].content);");
		
		activity.showWebContent(true);
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.logMessage("onReceivedError");
		activity.dismissLoading();
		activity.showWebContent(false);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

}

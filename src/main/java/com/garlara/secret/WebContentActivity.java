package com.garlara.secret;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.util.HttpHandler;

/**
 * An event page. Extras: url, title, aid (the event's id), shareContent, icon. The share button
 * appears once the page's script says it may be shared ("twofaces".onShareReady); a completed
 * share is reported to the server.
 */
public class WebContentActivity extends BaseActivity {

	String url;
	String title;
	String aid;
	String shareContent;
	String iconUrl;
	WebView webView;
	ImageView shareButton;
	Handler handler = new Handler();
	private ShareManager shareManager;

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		aid = getIntent().getStringExtra("aid");
		shareContent = getIntent().getStringExtra("shareContent");
		iconUrl = getIntent().getStringExtra("icon");
		initAndActionBar();
		if (!TextUtils.isEmpty(title)) {
			actionBar.setTitle(title);
		}
		shareButton = actionBar.showRightButton(R.drawable.selector_btn_share);
		shareButton.setOnClickListener(new WebContentClickListener(this));
		hide(shareButton);
		shareManager = new ShareManager(this, url);
		if (!TextUtils.isEmpty(title)) {
			shareManager.setShareTitle(title);
		}
		if (!TextUtils.isEmpty(iconUrl)) {
			shareManager.setImagePath(iconUrl);
		}
		webView = (WebView) findViewById(R.id.web_view);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.addJavascriptInterface(new ContentJsBridge(this), "twofaces");
		webView.setWebViewClient(new WebContentViewClient(this));
		if (!TextUtils.isEmpty(url)) {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToast(getResources().getString(R.string.toast_network_error));
			} else {
				webView.loadUrl(url);
			}
		}
	}

	final void showShareButton() {
		show(shareButton);
	}

	final void shareActivity() {
		String text = TextUtils.isEmpty(shareContent) ? (TextUtils.isEmpty(title) ? url : title) : shareContent;
		shareManager.shareTextWithListener(text, new ShareListener(this));
	}

	/**
	 * Tells the server the event was shared.
	 */
	final void recordView() {
		HttpRequestBuilder.newUserBuilder().addParam("aid", aid == null ? "" : aid).addParam("url", url)
				.executePost(ApiUrls.shareActivitySuccess, new HttpHandler());
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		webView.destroy();
	}

	public class ContentJsBridge {
		final WebContentActivity webContentActivity;

		ContentJsBridge(WebContentActivity activity) {
			this.webContentActivity = activity;
		}

		/**
		 * Script calls come on a background thread; the button is shown on the main thread.
		 */
		@JavascriptInterface
		public void onShareReady() {
			handler.post(new DelayedRefreshRunnable(this));
		}
	}
}

/*
 * Shows a web page in a WebView, with the page address and the screen title given by the "url" and
 * "title" intent extras. A feedback link below the page opens FeedBackActivity. The page's script
 * can call a small bridge object registered under the name "twofaces".
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.NetworkUtils;

import net.tsz.afinal.annotation.view.ViewInject;

public class FacesMoneyRuleActivity extends IlunActivity {
	@ViewInject(id = R.id.web_view)
	private WebView webView;
	@ViewInject(id = R.id.tv_feedback)
	private TextView feedbackText;
	private String url;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.facemoney_rule_layout);
		// Both extras are read before initAndActionBar because initView uses title and initData
		// uses url.
		this.url = getIntent().getStringExtra("url");
		this.title = getIntent().getStringExtra("title");
		initAndActionBar();
	}

	@Override
	public void initData() {
		super.initData();
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		int dpi = getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zd = WebSettings.ZoomDensity.MEDIUM;
		// The density picks the zoom level: 120 dpi gives CLOSE and 240 gives FAR. Every other
		// value, such as 160 or 320, keeps MEDIUM.
		switch (dpi) {
		case 120:
			zd = WebSettings.ZoomDensity.CLOSE;
			break;
		case 160:
			zd = WebSettings.ZoomDensity.MEDIUM;
			break;
		case 240:
			zd = WebSettings.ZoomDensity.FAR;
			break;
		}
		webView.getSettings().setDefaultZoom(zd);
		webView.getSettings().setDefaultFontSize(20);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// Only methods marked @JavascriptInterface can be called from page script. The bridge
		// holds the application context rather than this activity.
		webView.addJavascriptInterface(new JsBridge(getApplicationContext()), "twofaces");
		webView.setWebViewClient(new RuleWebViewClient(this));

		// A missing or empty url loads nothing. With no network, a toast is shown instead of
		// loading the page.
		if (!TextUtils.isEmpty(url)) {
			if (!NetworkUtils.isNetworkAvailable(FacesMoneyRuleActivity.this)) {
				showToast(getResources().getString(R.string.toast_network_error));
			} else {
				webView.loadUrl(url);
			}
		}
	}

	public class JsBridge {
		Context context;

		public JsBridge(Context context) {
			super();
			this.context = context;
		}

		/**
		 * Can be called from page script; an empty data string returns at once.
		 */
		@JavascriptInterface
		public void reportEvent(String data) {
			if (TextUtils.isEmpty(data)) {
				return;
			}
		}

		@JavascriptInterface
		public void reportEmpty() {
		}
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle(title);

	}

	@Override
	public void setListener() {
		super.setListener();
		feedbackText.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_feedback:
			startActivity(FeedBackActivity.class);
			break;

		default:
			break;
		}
	}
}

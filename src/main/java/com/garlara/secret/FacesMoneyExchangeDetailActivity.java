/*
 * Shows the web detail page of one exchange item and runs its action, either an exchange or a
 * lucky-wheel draw. lockIfNeeded must run first in initData, because the button label, its enabled
 * state and the page load all read the exchange it stores. A tap on the action opens an address
 * form or starts a draw. A web draw loads a page whose JavaScript alert reports the outcome;
 * JsDialogChromeClient turns that alert into a dialog via handleDrawResult and a server update via
 * updateFacesMoney.
 */
package com.garlara.secret;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FacesMoneyExchange;

import net.tsz.afinal.annotation.view.ViewInject;

public class FacesMoneyExchangeDetailActivity extends IlunActivity {

	// 界面元素
	@ViewInject(id = R.id.tv_facesmoney_exchange_operate)
	private TextView operateText;

	@ViewInject(id = R.id.webview)
	private WebView webView;

	@ViewInject(id = R.id.rl_bottom)
	private LinearLayout bottomLayout;

	@ViewInject(id = R.id.rl_facesmoney_exchange_operate)
	private RelativeLayout operateLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faces_money_exchange_detail);
		initAndActionBar();
		ActivityStack.register("FacesMoneyExchangeDetailActivity", this);
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("详情");
	}

	@Override
	public void initData() {
		super.initData();
		lockIfNeeded();
		isSessionExpired();
		if (exchange != null) {
			loadWebUrl(exchange.getHtmlurl());
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		operateLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_facesmoney_exchange_operate:
			if (exchange != null) {
				// Type 0 exchanges the item and picks the address form by producttype: 0 is
				// virtual, 1 is goods, and any other value does nothing. Type 1 is the wheel:
				// drawtype 1 runs the draw in the web page, and any other drawtype asks the server
				// directly.
				switch (exchange.getType()) {
				case 0: // 兑换
					if (exchange.getProducttype() == 0) {
						openVirtualAddress();
					} else if (exchange.getProducttype() == 1) {
						openGoodsAddress();
					}
					break;
				case 1: // 心跳转盘
					if (exchange.getDrawtype() == 1) {
						getDraw();
					} else {
						getDirectDraw();
					}
					break;
				}
			}

			break;
		}
	}

	private FacesMoneyExchange exchange = null;
	private boolean couldExchange;
	/**
	 * Set only by getDraw. Until then isDrawPage rejects every page, so alerts that arrive before
	 * a web draw starts are ignored.
	 */
	private String drawUrl;

	final void openGoodsAddress() {
		Intent addressIntent = new Intent(this,
				FacesMoneyAddreesGoodsActivity.class);
		addressIntent.putExtra("facesMoneyExchange", exchange);
		startActivity(addressIntent);
	}

	final void openVirtualAddress() {
		Intent addressIntent = new Intent(this,
				FacesMoneyAddreesVirtualActivity.class);
		addressIntent.putExtra("facesMoneyExchange", exchange);
		startActivity(addressIntent);
	}

	private void showPrizeDialog(int result) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage("恭喜您，中大奖了！");
		alertDialog.setPositiveButton("去领奖", new FacesMoneyExchangeDetailDialogListener(this, result));
		alertDialog.create();
		alertDialog.show();
	}

	private void showMessageDialog(String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton("我知道了", new FacesMoneyExchangeDetailCloseListener(this));
		alertDialog.create();
		alertDialog.show();
	}

	/**
	 * Labels the action by type: 1 gets the draw label, anything else the exchange label. When
	 * couldExchange is false, the action is greyed out and disabled; an allowed item keeps the
	 * layout's own background.
	 */
	private void isSessionExpired() {
		if (exchange != null) {
			if (exchange.getType() == 1) {
				operateText.setText("抽奖");
			} else {
				operateText.setText("兑换");
			}
			if (!couldExchange) {
				operateLayout.setBackgroundResource(R.drawable.shape_corner_a5a5a5_6dp);
				operateLayout.setEnabled(couldExchange);
			}
		}
	}

	private void lockIfNeeded() {
		Intent intent = getIntent();
		if (intent != null) {
			exchange = (FacesMoneyExchange) intent.getSerializableExtra("facesMoneyExchange");
			couldExchange = intent.getBooleanExtra("couldExchange", true);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebUrl(String url) {
		// Skips null or blank URLs. The login cookie is stored for the URL before loading, so the
		// page request carries the user's session.
		if (url != null && url.trim().length() > 0) {
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setCookie(url, UserSession.getLoginCookie(this));
			CookieSyncManager.getInstance().sync();
			webView.loadUrl(url);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new LinkWebViewClient());
			webView.setWebChromeClient(new JsDialogChromeClient());
		}
	}

	private class LinkWebViewClient extends WebViewClient {
		/**
		 * Loads every link inside this WebView and returns true, so navigation never leaves the
		 * app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void getDirectDraw() {
		super.refreshData();
		// Needs a non-null exchange; onClick only calls this after checking it.
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("price", exchange.getPrice());
		params.put("name", exchange.getName());
		params.put("mpid", exchange.getMpid());
		params.put("drawtype", exchange.getDrawtype());
		params.put("producttype", exchange.getProducttype());
		params.put("stock", exchange.getStock());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMiancoinsDirectDrawPhp, params.toQueryString());
		fh.get(url, new FacesMoneyDrawCallBack(FacesMoneyExchangeDetailActivity.this, false));
	}

	/**
	 * Results 1 and 2 both open the prize dialog, whose listener receives the result to tell the
	 * two apart. Result 3 reports the amount won: an amount of 20 gives a message containing 20.
	 * Result 4 reports a miss, and any other value shows nothing.
	 */
	final void handleDrawResult(int result, int amount) {
		switch (result) {
		case 1:
			showPrizeDialog(result);
			break;
		case 2:
			showPrizeDialog(result);
			break;
		case 3:
			showMessageDialog("恭喜您，抽中" + amount + "面币");
			break;
		case 4:
			showMessageDialog("很遗憾，您未中奖，只差一点点哦！");
			break;
		}
	}

	public void getDraw() {
		super.refreshData();
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("price", exchange.getPrice());
		params.put("name", exchange.getName());
		params.put("mpid", exchange.getMpid());
		params.put("drawtype", exchange.getDrawtype());
		params.put("producttype", exchange.getProducttype());
		params.put("stock", exchange.getStock());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMiancoinsDrawPhp, params.toQueryString());
		// Kept so that the alert handler accepts alerts only from this URL's host.
		drawUrl = url;
		loadWebUrl(url);
		bottomLayout.setVisibility(View.GONE);
		actionBar.setTitle("心跳转盘");
	}

	public void updateFacesMoney(int mdcid) {
		super.refreshData();
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("price", exchange.getPrice());
		params.put("name", exchange.getName());
		params.put("mpid", exchange.getMpid());
		params.put("mdcid", mdcid);
		params.put("stock", exchange.getStock());
		// Unlike the draw requests, this sends its parameters as a POST body. The mdcid comes from
		// the wheel page's alert.
		String url = ApiUrls.buildDefaultUrl(ApiUrls.updateMiancoinsByDrawPhp);
		fh.post(url, params.toPostParams(), new FacesMoneyExchangeDetailCallBack(FacesMoneyExchangeDetailActivity.this, false));
	}

	private class JsDialogChromeClient extends WebChromeClient {
		// 转盘页面通过 alert 传回三个以逗号分隔的数值
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Example: the alert "3,20,57" from the draw host gives result 3, amount 20 and mdcid
			// 57. That shows the 20-coin message and posts mdcid 57. Text without a comma, or with
			// any count of parts other than three, is dropped.
			if (isDrawPage(url) && message != null && message.length() > 0) {
				if (message.contains(",")) {
					String[] parts = message.split(",");
					if (parts != null && parts.length == 3) {
						int drawResult = NumberParser.toInt(parts[0]);
						int amount = NumberParser.toInt(parts[1]);
						int mdcid = NumberParser.toInt(parts[2]);
						handleDrawResult(drawResult, amount);
						updateFacesMoney(mdcid);
					}
				}
			}
			// Confirming and returning true suppresses WebView's own alert dialog for every alert,
			// matched or not, and lets the page script continue.
			result.confirm();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}
	}

	private boolean isDrawPage(String url) {
		if (drawUrl == null || url == null) {
			return false;
		}
		// Compares only hosts, ignoring case, so any path on the draw host qualifies; a URL
		// without a host never matches.
		String drawHost = Uri.parse(drawUrl).getHost();
		String pageHost = Uri.parse(url).getHost();
		return drawHost != null && drawHost.equalsIgnoreCase(pageHost);
	}

}

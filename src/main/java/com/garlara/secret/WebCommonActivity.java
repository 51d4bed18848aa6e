package com.garlara.secret;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.extra.ShareManager;
import com.garlara.view.EmptyLayout;

/**
 * A link someone shared, opened from a chat or the space. Extras: url, sourceType, sourceId,
 * userId (who shared it). The server first says whether the link may be shown; the page's first
 * image and description are caught through the "catcher" script bridge for sharing and
 * favourites. The menu shares, saves as favourite or reports the link.
 */
public class WebCommonActivity extends BaseActivity implements DialogInterface.OnClickListener {

	static final String[] MENU_ITEMS = { "分享", "收藏", "举报" };
	static final String[] REPORT_TYPES = { "色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "其他" };

	String url;
	int sourceType;
	String sourceId;
	String userId;
	String title;
	String imageUrl;
	String description;
	WebView webView;
	View coverView;
	EmptyLayout emptyLayout;
	ImageView menuButton;
	PopupWindow popupMenu;
	private ShareManager shareManager;

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_common);
		url = getIntent().getStringExtra("url");
		sourceType = getIntent().getIntExtra("sourceType", 0);
		sourceId = getIntent().getStringExtra("sourceId");
		userId = getIntent().getStringExtra("userId");
		initAndActionBar();
		webView = (WebView) findViewById(R.id.web_view);
		coverView = findViewById(R.id.v_cover);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty);
		coverView.setOnTouchListener(new TouchConsumeListener(this));
		menuButton = actionBar.showRightButton(R.drawable.ic_more);
		menuButton.setOnClickListener(this);
		shareManager = new ShareManager(this, url);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.addJavascriptInterface(new Catcher(), "catcher");
		webView.setWebViewClient(new WebCommonViewClient(this));
		loadContent();
	}

	/**
	 * Asks the server whether the link may be shown; StatusHttpHandler then shows it or the error.
	 */
	final void loadContent() {
		if (TextUtils.isEmpty(url)) {
			showError();
			return;
		}
		showLoading();
		HttpRequestBuilder.newUserBuilder().addParam("url", url).addParam("sourceType", sourceType)
				.addParam("sourceId", sourceId).executeGet(ApiUrls.getUrlStatus, new StatusHttpHandler(this));
	}

	final void showWebContent() {
		emptyLayout.hide();
		show(webView, coverView);
		webView.loadUrl(url);
	}

	/**
	 * Called when the page has loaded (true) or failed (false); the cover stays until then.
	 */
	final void showWebContent(boolean loaded) {
		hide(coverView);
		if (loaded) {
			if (!TextUtils.isEmpty(title)) {
				actionBar.setTitle(title);
			}
		} else {
			showError();
		}
	}

	final void showError() {
		dismissLoading();
		hide(webView, coverView);
		emptyLayout.setText("无法打开此链接", "链接可能已失效或被禁止访问");
		emptyLayout.show();
	}

	final void shareLink() {
		shareManager.setShareTitle(TextUtils.isEmpty(title) ? url : title);
		if (TextUtils.isEmpty(imageUrl)) {
			shareManager.shareLink(TextUtils.isEmpty(description) ? url : description);
		} else {
			shareManager.share(TextUtils.isEmpty(description) ? url : description, imageUrl, url);
		}
	}

	/**
	 * Saves the link as a favourite.
	 */
	final void addFavorite() {
		HttpRequestBuilder.newUserBuilder().addParam("sourceType", sourceType).addParam("sourceId", sourceId)
				.addParam("title", title == null ? "" : title).addParam("content", url)
				.addParam("description", description == null ? "" : description)
				.addParam("image", imageUrl == null ? "" : imageUrl).executePost(ApiUrls.addFavorite, new FavoriteHttpHandler(this));
	}

	/**
	 * Asks what the link is reported for; the choice comes back to onClick(dialog, which).
	 */
	final void showReportDialog() {
		new AlertDialog.Builder(this).setTitle("举报").setItems(REPORT_TYPES, new WebDialogClickListener(this)).show();
	}

	/**
	 * Reports the link for the chosen type; item 0 is type 1.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestParams params = new RequestParams();
		params.put("userID", userId);
		params.put("reportUserId", UserSession.getCurrentUserId());
		params.put("tipoff_type", which + 1);
		params.put("url", url);
		params.put("sourceType", sourceType);
		params.put("sourceId", sourceId);
		getRequestHelper().post(ApiUrls.tipoffUsersPhp, params, new ReportHttpHandler(this, dialog, which));
	}

	private void showMenu() {
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, MENU_ITEMS));
		list.setOnItemClickListener(new MenuItemClickListener(this));
		popupMenu = new PopupWindow(list);
		popupMenu.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMenu.setBackgroundDrawable(new ColorDrawable(0));
		popupMenu.setOutsideTouchable(true);
		popupMenu.setFocusable(true);
		popupMenu.showAsDropDown(menuButton, -40, 0);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == menuButton) {
			showMenu();
		}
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
		webView.destroy();
	}

	/**
	 * Receives the page's first image and description from the script the view client runs.
	 */
	public class Catcher {
		@JavascriptInterface
		public void catchImage(String src) {
			imageUrl = src;
		}

		@JavascriptInterface
		public void catchBody(String content) {
			description = content;
		}
	}
}

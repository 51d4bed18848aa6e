package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.RelationshipDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ForwardUri;
import com.garlara.secret.entity.MessagePlate;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.extra.ShareManager;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * The general web page screen. Extras: url, title, isShared (share button, default true), isStrategy
 * (the share button forwards to a friend instead), isForward (forward button, default true),
 * shareTitle, shareContent, shareUrl (the shared link, default url), icon. Links to apk files go to
 * the system viewer. The page's script reaches the app as "twofaces".
 */
public class WebActivity extends IlunActivity {

	public static final String URL_SHARELOVE = "m.appsite.example/activity/2016/sharelove";

	@ViewInject(id = R.id.web_view)
	private WebView webView;

	private String url;

	private String title = "";

	private String shareTitle = "";

	private String shareContent = "";

	private String shareUrl = "";

	private String iconUrl = "";

	private ShareManager shareHelper;

	private ImageView shareButton;

	private ImageView forwardButton;

	private boolean shared;

	private boolean strategy;

	private boolean forward;

	private RelationshipDao pairsManager;

	private ConversationExecutor taskExecutor;

	private ConversationDao conversationManager;

	private Handler handler = new WebActivityHandler(this);

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		context = this;
		initAndActionBar();
		pairsManager = new RelationshipDao(this);
		taskExecutor = new ConversationExecutor(this);
		conversationManager = new ConversationDao(this);

		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		shareTitle = getIntent().getStringExtra("shareTitle");
		shareContent = getIntent().getStringExtra("shareContent");
		shareUrl = getIntent().getStringExtra("shareUrl");
		iconUrl = getIntent().getStringExtra("icon");

		fillShareDefaults();

		if (TextUtils.isEmpty(shareUrl)) {
			shareUrl = url;
		}

		if (!TextUtils.isEmpty(title)) {
			actionBar.setTitle(title);
		}

		shareHelper = new ShareManager(WebActivity.this, shareUrl);
		if (!TextUtils.isEmpty(shareTitle)) {
			shareHelper.setShareTitle(shareTitle);
		}

		setShareImage();

		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);

		mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 不同屏幕显示缩放大小不一样
		int density = getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		switch (density) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = WebSettings.ZoomDensity.FAR;
			break;
		default:
			break;
		}
		webView.getSettings().setDefaultZoom(zoomDensity);
		webView.getSettings().setDefaultFontSize(20);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.addJavascriptInterface(new WebJsInterface(getApplicationContext()), "twofaces");
		webView.setWebViewClient(new WebActivityViewClient(WebActivity.this));
		if (!TextUtils.isEmpty(url)) {
			if (!NetworkUtils.isNetworkAvailable(WebActivity.this)) {
				showToast(getResources().getString(R.string.toast_network_error));
			} else {
				showProgress();
				webView.loadUrl(url);
			}
		}
	}

	private void fillShareDefaults() {
		if (!TextUtils.isEmpty(url)) {
			if (url.contains(URL_SHARELOVE)) {
				if (isEmpty(shareUrl)) {
					RequestParams params = new RequestParams(false);
					params.put("userId", UserSession.getCurrentUserId());
					shareUrl = ApiUrls.buildUrlWithParams(ApiUrls.getWechatSharePhp, params.getUrlParams());
				}
				if (isEmpty(shareTitle)) {
					shareTitle = "猜猜我的虚拟恋人是谁？";
				}
				if (isEmpty(shareContent)) {
					shareContent = "单身狗不可怕，可怕的是你还没有情侣！";
				}
			}
		}
	}

	private void setShareImage() {
		if (!TextUtils.isEmpty(url) && url.contains(URL_SHARELOVE) && UserSession.hasCurrentUser() && !isEmpty(UserSession.currentUser.getImageURL())) {
			shareHelper.setImagePath(UserSession.currentUser.getImageURL());
		}
	}

	@Override
	public void initView() {
		super.initView();
		shared = getIntent().getBooleanExtra("isShared", true);
		strategy = getIntent().getBooleanExtra("isStrategy", false);
		forward = getIntent().getBooleanExtra("isForward", true);

		shareButton = actionBar.addRightButton(R.drawable.selector_btn_share);
		forwardButton = actionBar.addSecondRightButton(R.drawable.selector_btn_forward);
		if (strategy) {
			shareButton.setImageResource(R.drawable.ic_card_forward);
		}
		if (!forward) {
			forwardButton.setVisibility(View.GONE);
		}
		if (shared) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
			String title = getIntent().getStringExtra("title");
			if (title != null) {
				actionBar.setTitle(title);
			}
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		shareButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imageButton2:
			String conent = UserSession.getNickname() + "推荐活动【" + title + "】";
			Navigator.openForwardWithMsg(WebActivity.this, ForwardUris.buildForwardUri(7, "", title, url, iconUrl), conent);
			break;
		case R.id.imageButton:
			if (!TextUtils.isEmpty(url)) {
				if (strategy) {
					forwardToFriend();
				} else {
					shareHelper.shareText(shareContent);
				}
			}
			break;
		default:
			break;
		}
	}

	private void forwardToFriend() {
		if (loadNetworkConnected()) {
			if (url != null) {
				ForwardUri uri = new ForwardUri();
				uri.setType(5);
				uri.setDataID(url);
				uri.setTitle(title);
				Navigator.openForward(WebActivity.this, ForwardUris.serializeForwardUri(uri));
			}
		}
	}

	/**
	 * The page asks for its share: only a user with a couple may share it.
	 */
	final void onHandlerMessage() {
		checkPairsAndShare();
	}

	final void checkPairsAndShare() {
		if (pairsManager.countByRelationType(0) > 0) {
			shareHelper.shareText(shareContent);
			ImageUtils.trackUmengEvent(this, "PAIRS_RELATION_SHARE_XUANAI");
		} else {
			DialogUtils.showResourceChoiceDialog(this, R.string.no_couple_no_share, R.string.cancel, R.string.go_to_pairs, new PermissionDialogListener(WebActivity.this));
		}
	}

	public class WebJsInterface {
		Context context;

		public WebJsInterface(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void onJsRefresh() {
			handler.sendEmptyMessage(0);
		}

		@JavascriptInterface
		public void onJsMessage(String messagePlate) {
			if (!TextUtils.isEmpty(messagePlate)) {
				MessagePlate plate = ForwardUris.parseMessagePlate(messagePlate);
				if (plate != null) {
					switch (plate.getType()) {
					case 5:
						taskExecutor.openConversation(plate.getIntDataId());
						break;
					case 27:
						int tab = plate.getTab();
						openConversation(tab);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	private void openConversation(int tab) {
		Conversation conversation = conversationManager.getConversationByKey(1L, 0L, 0L);
		if (conversation != null) {
			Navigator.openTwofaceConversationTab(WebActivity.this, conversation, tab);
		} else {
			taskExecutor.loadSystemConversation(new ConversationForwardCallback(WebActivity.this, tab));
		}
	}
}

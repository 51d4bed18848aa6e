package com.garlara.secret.extra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.entity.Secret;
import com.garlara.view.toast.IlunToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;

/**
 * 分享与第三方登录
 *
 * Holds what is to be shared (title, text, target url, image) and sends it through the social
 * service to the platform picked on the share board. It also runs the platforms' OAuth for login
 * and binding, and builds the PlatformUser from the profile the platform returns.
 */
public class ShareManager {

	public static final String DESCRIPTOR = "com.umeng.share";
	// QQ 的 unionid 查询地址
	public static final String QQ_UNIONID_URL = "https://graph.qq.com/oauth2.0/me?unionid=1&access_token=";

	/** OAuth 结果 */
	public interface OAuthCallback {
		// 只授权：平台用户 id 与 unionid
		void onAuthResult(String uid, String unionId);

		// 授权并取得资料
		void onUserInfo(PlatformUser user);
	}

	/** QQ unionid 查询结果，失败时为空串 */
	public interface UnionIdCallback {
		void onUnionId(String unionId);
	}

	final Activity activity;
	final UMSocialService shareService;

	private String shareTitle;
	private String shareText;
	private String targetUrl;
	private String imagePath;
	private int imageResId;

	public ShareManager(Activity activity) {
		this(activity, null);
	}

	public ShareManager(Activity activity, String targetUrl) {
		this.activity = activity;
		this.targetUrl = targetUrl;
		this.shareService = UMServiceFactory.getUMSocialService(DESCRIPTOR);
	}

	public UMSocialService getShareService() {
		return shareService;
	}

	// ---------------------------------------------------------------- content

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	// 网络图片地址或本地路径
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
		this.imageResId = 0;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
		if (imageResId > 0) {
			this.imagePath = null;
		}
	}

	// ---------------------------------------------------------------- share

	/**
	 * Shows the share board; the platform picked there receives the current content.
	 */
	public void shareText(String text) {
		this.shareText = text;
		showShareBoard(new ShareBoardDialog.ShareCallback() {
			@Override
			public void onShare(SHARE_MEDIA platform, int position) {
				postShare(platform, null);
			}
		});
	}

	public void shareTextWithListener(String text, final SocializeListeners.SnsPostListener listener) {
		this.shareText = text;
		shareService.registerListener(listener);
		showShareBoard(new ShareBoardDialog.ShareCallback() {
			@Override
			public void onShare(SHARE_MEDIA platform, int position) {
				postShare(platform, listener);
			}
		});
	}

	public void shareLink(String text) {
		shareText(text);
	}

	public void share(String text, String image, String url) {
		if (!TextUtils.isEmpty(image)) {
			setImagePath(image);
		}
		if (!TextUtils.isEmpty(url)) {
			setTargetUrl(url);
		}
		shareText(text);
	}

	public void shareImage(String text, String image) {
		share(text, image, null);
	}

	public void shareVideo(String text, String coverImage) {
		share(text, coverImage, null);
	}

	public void forwardMedia(String text, String image) {
		share(text, image, null);
	}

	public void forwardPicture(String text, String image) {
		share(text, image, null);
	}

	public void shareContent(String text) {
		shareText(text);
	}

	public void setText(String text) {
		shareText(text);
	}

	public void search(String text) {
		shareText(text);
	}

	public void shareSecret(Secret secret) {
		if (secret == null) {
			return;
		}
		share(secret.getContentText(), secret.getPicture(), null);
	}

	public void shareDiary(Diary diary) {
		if (diary == null) {
			return;
		}
		shareText(diary.getContentText());
	}

	// 分享测试结果
	public void shareTest(String title) {
		setShareTitle(title);
		shareText(title);
	}

	// 邀请好友来测试
	public void inventTest() {
		fetchConfig();
	}

	public void invite() {
		fetchConfig();
	}

	public void start() {
		fetchConfig();
	}

	/**
	 * 直接分享到指定平台（不经分享面板）
	 */
	public void postShareText(SHARE_MEDIA platform, String text, String url, String image) {
		this.shareText = text;
		if (!TextUtils.isEmpty(url)) {
			setTargetUrl(url);
		}
		if (!TextUtils.isEmpty(image)) {
			setImagePath(image);
		}
		postShare(platform, null);
	}

	public void postShareTextWithListener(SHARE_MEDIA platform, String text, String url,
			SocializeListeners.SnsPostListener listener) {
		this.shareText = text;
		if (!TextUtils.isEmpty(url)) {
			setTargetUrl(url);
		}
		shareService.registerListener(listener);
		postShare(platform, listener);
	}

	public void showShareBoard(ShareBoardDialog.ShareCallback callback) {
		new ShareBoardDialog(activity, this).showShareBoard(callback);
	}

	/**
	 * Sends the current content to the platform; SMS and copy need no target url.
	 */
	void postShare(SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		String content = shareText == null ? "" : shareText;
		if (!TextUtils.isEmpty(targetUrl) && !content.contains(targetUrl)) {
			content = content + targetUrl;
		}
		shareService.setShareContent(content);
		if (imageResId > 0) {
			shareService.setShareMedia(new UMImage(activity, imageResId));
		} else if (!TextUtils.isEmpty(imagePath)) {
			shareService.setShareMedia(new UMImage(activity, imagePath));
		}
		shareService.postShare(activity, platform, listener != null ? listener : new InviteShareListener(this));
	}

	// ---------------------------------------------------------------- server side share info

	/**
	 * 邀请信息：取得邀请链接后分享（见 InviteHandler）
	 */
	public void fetchConfig() {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		HttpRequestBuilder.getInstance().request(ApiUrls.getInviteFriendInfo, params, new InviteHandler(this));
	}

	/**
	 * 活动分享：按活动 id 取分享链接后分享（见 ShareUrlHandler）
	 */
	public void requestAid(String aid, String content, String title, String imageUrl) {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("aid", aid);
		HttpRequestBuilder.getInstance().request(ApiUrls.getActivityShareInfo, params,
				new ShareUrlHandler(this, title, content, imageUrl, aid));
	}

	// ---------------------------------------------------------------- oauth

	/**
	 * 授权并取得用户资料，结果交给 callback.onUserInfo
	 */
	public void oauthLogin(SHARE_MEDIA platform, OAuthCallback callback) {
		IlunToast toast = new IlunToast(activity);
		shareService.doOauthVerify(activity, platform, new AuthToastListener(this, toast, callback));
	}

	/**
	 * 只授权，结果（uid、unionid）交给 callback.onAuthResult
	 */
	public void oauthAuthorize(SHARE_MEDIA platform, OAuthCallback callback) {
		IlunToast toast = new IlunToast(activity);
		shareService.doOauthVerify(activity, platform, new UnionIdAuthListener(this, toast, callback));
	}

	public String getBundleString(Bundle bundle, String key) {
		if (bundle == null) {
			return "";
		}
		Object value = bundle.get(key);
		return value == null ? "" : value.toString();
	}

	/**
	 * QQ 的 unionid 需用 access_token 另行查询
	 */
	public void fetchQqUnionId(String accessToken, UnionIdCallback callback) {
		BaseApplication.getInstance().getFinalHttp().get(QQ_UNIONID_URL + accessToken,
				new UnionIdAjaxCallback(this, callback));
	}

	/**
	 * The platform user from the OAuth bundle and the profile map the platform returned.
	 */
	PlatformUser buildPlatformUser(SHARE_MEDIA media, Bundle bundle, Map<String, Object> info) {
		PlatformUser user = new PlatformUser();
		String uid = getBundleString(bundle, "uid");
		if (TextUtils.isEmpty(uid)) {
			uid = mapString(info, "openid");
		}
		user.setUid(uid);
		user.setUnionId(TextUtils.isEmpty(mapString(info, "unionid")) ? getBundleString(bundle, "unionid")
				: mapString(info, "unionid"));
		String nickname = mapString(info, "screen_name");
		user.setNickname(TextUtils.isEmpty(nickname) ? mapString(info, "nickname") : nickname);
		String avatar = mapString(info, "profile_image_url");
		user.setHeadimgurl(TextUtils.isEmpty(avatar) ? mapString(info, "headimgurl") : avatar);
		String gender = mapString(info, "gender");
		user.setGender(parseGender(TextUtils.isEmpty(gender) ? mapString(info, "sex") : gender));
		user.setProvince(mapString(info, "province"));
		user.setCity(mapString(info, "city"));
		return user;
	}

	/**
	 * The platforms' gender values as the app's sex: 1 male, 0 female, -1 unknown.
	 */
	private static int parseGender(String value) {
		if ("男".equals(value) || "m".equalsIgnoreCase(value) || "1".equals(value)) {
			return 1;
		}
		if ("女".equals(value) || "f".equalsIgnoreCase(value) || "2".equals(value)) {
			return 0;
		}
		return -1;
	}

	private static String mapString(Map<String, Object> info, String key) {
		if (info == null) {
			return "";
		}
		Object value = info.get(key);
		return value == null ? "" : value.toString();
	}

	/**
	 * SSO 授权的返回交给对应平台的处理
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	public void sinaSSO(int requestCode, int resultCode, Intent data) {
		onActivityResult(requestCode, resultCode, data);
	}
}

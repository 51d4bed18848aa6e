/*
 * Sends tip-offs, support votes, read marks and image-url checks for secrets to the server.
 * Tip-off dialogs list six reasons and hand the chosen index to a listener, which posts the
 * report. Support requests go through HttpRequestBuilder with a handler that resends them after a
 * re-login. The other requests go through the inherited http client with a small UCallBack. User
 * ids come from UserSession, so a signed-in user is expected.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpCallback;

public class SecretExecutor extends BaseExcutor {
	public SecretExecutor(Activity activity){
		super(activity);
	}

	public SecretExecutor(Context context) {
		super(context);
	}

	public void showSecretTipoffDialog(Secret secret, String cid) {
		// The order matters, because the listener sends the index plus one as tipoffTypeId: the
		// first reason is 1 and the last is 6. showChatTipoffDialog uses the same list and must
		// keep the same order.
		CharSequence[] reasons = { "人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他" };
		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity, R.string.alert_tipoff_title, 0);
		builder.setItems(reasons, new TipoffSubmitListener(this, secret, cid));
		builder.show();
	}

	public void showChatTipoffDialog(Chat chat, long convId) {
		CharSequence[] reasons = { "人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他" };
		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity, R.string.alert_tipoff_title, 0);
		builder.setItems(reasons, new ChatTipoffListener(this, convId, chat));
		builder.show();
	}

	/**
	 * Reads currentUser directly, so a signed-in user is required. RetrySupportHandler calls this
	 * method again with the same arguments after a re-login.
	 */
	public void supportSecret(Secret secret, int isSupport, int supportType) {
		RequestParams params = new RequestParams();
		params.put("userID", UserSession.currentUser.getUserID());
		params.put("topicID", secret.getTopicId());
		params.put("isSupport", Integer.valueOf(isSupport));
		params.put("supportType", Integer.valueOf(supportType));
		HttpRequestBuilder.getInstance().request(ApiUrls.blankPath7, params, new RetrySupportHandler(this, secret, isSupport, supportType));
	}

	/**
	 * After a re-login the handler calls the plain supportSecret, so the retried request no longer
	 * notifies callback.
	 */
	public void supportSecretWithCallback(Secret secret, int isSupport, int supportType, HttpCallback callback) {
		RequestParams params = new RequestParams();
		params.put("userID", UserSession.currentUser.getUserID());
		params.put("topicID", secret.getTopicId());
		params.put("isSupport", Integer.valueOf(isSupport));
		params.put("supportType", Integer.valueOf(supportType));
		HttpRequestBuilder.getInstance().request(ApiUrls.blankPath7, params, new SupportWithCallbackHandler(this, callback, secret, isSupport, supportType));
	}

	/**
	 * A null secret is ignored. The response gets only base handling in MarkReadCallback.
	 */
	public void markTopicRead(Secret secret) {
		if (secret != null) {
			RequestParams params = new RequestParams();
			params.put("userid", UserSession.currentUser.getUserID());
			params.put("topicid", secret.getTopicId());
			String url = ApiUrls.buildDefaultUrl(ApiUrls.secretremovePhp);
			this.http.post(url, params.toPostParams(), new MarkReadCallback(this, false));
		}
	}

	public void checkImageUrl(String topicId, String url, BaseExcutor.StringResultCallback callback) {
		// Nothing is sent, and callback is never called, when url is null or contains a percent
		// sign.
		if(url != null && !url.contains("%")) {
			RequestParams params = new RequestParams();
			params.put("conversationId", topicId);
			params.put("userId", UserSession.getCurrentUserId());
			params.put("imageUrl", url);
			// The parameters travel in the query string of a GET. ImageUrlCallback hands the raw
			// response to callback.
			String configUrl = ApiUrls.buildUrlWithParams(ApiUrls.getSecretInfoPhp, params.toQueryParams());
			this.http.get(configUrl, new ImageUrlCallback(this, true, callback));
		}
	}

	/** Reports a secret: the tip-off dialog, whose choice is sent to the server. */
	public void report(Secret secret, String cid) {
		showSecretTipoffDialog(secret, cid);
	}

	/**
	 * Same as supportSecret: no callback is notified.
	 */
	public void support(Secret secret, int isSupport, int supportType) {
		supportSecret(secret, isSupport, supportType);
	}
}

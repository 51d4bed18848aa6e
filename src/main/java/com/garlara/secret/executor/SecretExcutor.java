/*
 * Performs user actions on a single topic: reporting, liking, bookmarking, removing and fetching
 * its details. report, like, collect and remove post through the inherited fh client with
 * UCallBack(false) and return nothing to the caller. Their only visible effect is any toast shown
 * before sending. getSecretInfo instead issues a GET with its values in the URL and passes the
 * response to an optional ActionCallBack.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.garlara.framework.base.Params;
import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.IlunToast;
import com.garlara.secret.R;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;

/**
 * 区内操作，收藏等
 */
public class SecretExcutor extends BaseExcutor {

	public SecretExcutor(Activity context) {
		super(context);
	}

	/**
	 * Shows the report reasons; the chosen index plus one is sent as the tipoff type.
	 */
	public void report(final Secret secret) {
		CharSequence[] list = {"\u4eba\u8eab\u653b\u51fb", "\u66b4\u529b\u8272\u60c5",
				"\u8c23\u8a00\u53ca\u865a\u5047\u4fe1\u606f", "\u5e7f\u544a",
				"\u8fdd\u53cd\u6cd5\u5f8b\u6cd5\u89c4", "\u5176\u4ed6"};
		AlertDialog.Builder imageDialog = UIControllor.buildDialog(context,
				R.string.alert_tipoff_title, 0);
		imageDialog.setItems(list, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The confirmation toast and dismissal happen as soon as an item is tapped, before
				// the request is sent and independent of its result.
				new IlunToast(context).show(R.string.tipoff_sucess);
				dialog.dismiss();
				Params params = new Params();
				params.put("userId", Client.getUserId());
				params.put("topicId", secret.getTopicId());
				// which is zero-based, so tapping the third item sends 3.
				params.put("tipoffTypeId", which + 1);

				String url = ApiConstans.getUrl(ApiConstans.EXTRA_TIPOFF);
				fh.post(url, params.buildParams(), new UCallBack(false) {
				});
			}
		});
		imageDialog.show();
	}

	public void like(Secret secret, final int isSupport) {
		String url = ApiConstans.getUrl(ApiConstans.SECRET_LIKE);
		Params params = new Params();
		// The keys here are userID and topicID, unlike the lowercase keys in collect and remove;
		// isSupport is sent unchanged.
		params.put("userID", Client.loginUser.getUserID());
		params.put("topicID", secret.getTopicId());
		params.put("isSupport", isSupport);
		fh.post(url, params.buildParams(), new UCallBack(false) {
		});
	}

	public void collect(final Secret secret) {
		// A null secret does nothing: no toast and no request.
		if (secret != null) {
			// The same isSubscribed value picks the message and is sent as isbookmark. A value of
			// 1 shows the first message and sends 1; any other value shows the second message and
			// is sent as it is.
			String msg = secret.getIsSubscribed() == 1 ? "收藏成功" : "取消收藏";
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			Params params = new Params();
			params.put("userid", Client.loginUser.getUserID());
			params.put("topicid", secret.getTopicId());
			params.put("isbookmark", secret.getIsSubscribed());
			String url = ApiConstans.getUrl(ApiConstans.SECRET_COLLECT);
			fh.post(url, params.buildParams(), new UCallBack(false) {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
				}
			});
		}
	}

	public void remove(final Secret secret) {
		if (secret != null) {
			Params params = new Params();
			params.put("userid", Client.loginUser.getUserID());
			params.put("topicid", secret.getTopicId());
			String url = ApiConstans.getUrl(ApiConstans.SECRET_REMOVE);
			fh.post(url, params.buildParams(), new UCallBack(false) {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
				}
			});
		}
	}

	public void getSecretInfo(String conversationId, String imageUrl,
			final ActionCallBack callBack) {
		Params params = new Params();
		params.put("conversationId", conversationId);
		params.put("userId", Client.getUserId());
		params.put("imageUrl", imageUrl);
		String url = ApiConstans.getUrl(ApiConstans.SECRET_INFO,
				params.getParams());
		fh.get(url, new UCallBack(true) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Unlike the score requests, callBack may be null here and is then skipped.
				if (callBack != null) {
					callBack.onAction(t);
				}
			}
		});
	}
}

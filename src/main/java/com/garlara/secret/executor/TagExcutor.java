package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;

/**
 * 用户设置 标签
 */
public class TagExcutor extends ContextExcuter {
	public static final String TAG = "TagExcutor";

	public TagExcutor(Context context) {
		super(context);
	}

	/**
	 * Does nothing when there is no current user or no pushClientId, because both are sent with
	 * the request.
	 */
	public void addTags(String tags) {
		if (!UserSession.hasCurrentUser())
			return;
		if (TextUtils.isEmpty(UserSession.pushClientId)) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("pushUserId", UserSession.pushClientId);
		params.put("tags", tags);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.setTagsPhp);
		// The callback adds nothing of its own, so the outcome is not reported to the caller.
		http.post(url, params.toFormParams(), new AddTagsCallback(this));
	}

}

/*
 * Sends the current user's support choice for a dating user as a POST. The reply is not passed
 * back to any caller.
 */
package com.garlara.secret.executor;

import android.content.Context;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.DatingUser;

public class DatingSupportExcutor extends ContextExcuter {

	public DatingSupportExcutor(Context context) {
		super(context);
	}

	/**
	 * The server receives userId, supportUserId and isSupport. isSupport is sent exactly as the
	 * caller gives it.
	 */
	public void postSupport(DatingUser user, int isSupport) {
		String url = ApiUrls.buildDefaultUrl(ApiUrls.likeUserSecondPhp);
		RequestParams params = new RequestParams();
		params.addParam("userId", UserSession.getCurrentUserId());
		params.addParam("supportUserId", user.getUserId());
		params.addParam("isSupport", isSupport);

		DatingSupportCallBack callback = new DatingSupportCallBack(this);
		// This uses toPostParams, while ConversationActionExcutor uses toAjaxParams for its POST.
		http.post(url, params.toPostParams(), callback);
	}

}

/*
 * Posts a like or unlike for a dating user on behalf of the logged-in user, sending the caller's
 * isSupport value unchanged; the callback adds no handling of the response.
 */
package com.garlara.secret.executor;

import android.content.Context;

import com.garlara.framework.base.Params;
import com.garlara.secret.entity.DatingUser;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;

public class DatingUserExcutor extends ContextExcuter {

	public DatingUserExcutor(Context context) {
		super(context);
	}

	public void like(final DatingUser datingUser,int isSupport) {
		String url = ApiConstans.getUrl(ApiConstans.DATING_USER_SUPPORT);
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("supportUserId", datingUser.getUserId());
		params.put("isSupport", isSupport);
		fh.post(url, params.buildParams(), new UCallBack() {

		});
	}

}

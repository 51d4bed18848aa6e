/*
 * Registers the device's push client id and push tags for the logged-in user with the server. Each
 * method runs only while Client reports a login and Client.pushClientId is non-empty, so a call
 * made before the push id is set does nothing. Replies go to an empty UCallBack and are not
 * checked.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.base.Params;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;

public class PushExcutor extends ContextExcuter {

	public PushExcutor(Context context) {
		super(context);
	}

	public void bind() {

		// Posts the user id, the push client id and osType 0 to the bind endpoint.
		if (Client.isLogin() && !TextUtils.isEmpty(Client.pushClientId)) {
			Params params = new Params();
			params.put("userid", Client.getUserId());
			params.put("clientId", Client.pushClientId);
			params.put("osType", 0);
			String url = ApiConstans.getUrl(ApiConstans.PUSH_BIND);
			fh.post(url, params.buildParams(), new UCallBack() {
			});
		}

	}

	public void setTags(String tags) {
		if (Client.isLogin() && !TextUtils.isEmpty(Client.pushClientId)) {
			Params params = new Params();
			params.put("userid", Client.getUserId());

			// The tags string is sent under the key scid; removeTags uses the same key.
			params.put("scid", tags);
			String url = ApiConstans.getUrl(ApiConstans.TAG_SET);
			fh.post(url, params.buildParams(), new UCallBack() {
			});
		}
	}
	public void removeTags(String tags) {
		if (Client.isLogin() && !TextUtils.isEmpty(Client.pushClientId)) {
			Params params = new Params();
			params.put("userid", Client.getUserId());

			params.put("scid", tags);
			String url = ApiConstans.getUrl(ApiConstans.TAG_REMOVE);
			fh.post(url, params.buildParams(), new UCallBack() {
			});
		}
	}
}

/*
 * Sends conversation actions for the current user. postAction sends its fields as a POST form.
 * requestSponsor puts its fields into the URL query string and issues a GET. Each method wraps the
 * caller's AjaxCallBack in a delegating callback that first runs the base handler and then
 * forwards the result.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;

import net.tsz.afinal.http.AjaxCallBack;

public class ConversationActionExcutor extends BaseExcutor {

	public ConversationActionExcutor(Activity activity) {
		super(activity);
	}

	/**
	 * The server receives userid, cid, actionType and action. The support popup, for example,
	 * posts actionType 0 for support and 1 for unsupport, with action 0 in both cases.
	 */
	public void postAction(final long cid, int actionType, int action,
			AjaxCallBack<String> callback) {

		String url = ApiUrls
				.buildDefaultUrl(ApiUrls.operateConversationSupportPhp);

		RequestParams params = new RequestParams();
		params.addParam("userid", UserSession.getCurrentUserId());
		params.addParam("cid", cid);
		params.addParam("actionType", actionType);
		params.addParam("action", action);
		http.post(url, params.toAjaxParams(), new DelegatingPostCallBack(this,
				callback));
	}

	/**
	 * Asks the server about the sponsor for a conversation. The reply is delivered as a raw string
	 * to the caller's callback.
	 */
	public void requestSponsor(long cid, String sponsor,
			AjaxCallBack<String> callback) {

		RequestParams params = new RequestParams();
		params.addParam("userid", UserSession.getCurrentUserId());
		params.addParam("cid", cid);
		params.addParam("sponsor", sponsor);

		// Unlike postAction, these parameters travel as query parameters in the GET URL.
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getConversationSponsorInfoPhp, params.toMap());
		http.get(url, new DelegatingGetCallBack(this, callback));
	}

}

/*
 * Changes the relation to another user by sending oppositeUserId and the chosen action as query
 * parameters of a GET to updateRelationCollection, with no progress dialog; FriendCallBack passes
 * the raw reply on.
 */
package com.garlara.secret.executor;

import android.content.Context;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;

public class FriendExecutor extends BaseExcutor {

	public FriendExecutor(Context activity) {
		super(activity);
	}
	
	// 对方用户ID
	// 我要提交的操作
	public void updateFriendAction(String userId, int relationAction, ResultCallback<String> listener) {
		RequestParams params = new RequestParams();
		params.put("oppositeUserId", userId);
		params.put("action", relationAction);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.updateRelationCollection, params.getParams());
		http.get(url, new FriendCallBack(this, false, listener));
	}

}

package com.garlara.secret.executor;

import android.content.Context;

import com.garlara.framework.base.Params;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Adds and deletes friends for the logged-in user. The server reply goes to the caller's callback
 * as it came; nothing is sent without a login.
 */
public class FriendInfoExcutor extends ContextExcuter {

	public FriendInfoExcutor(Context context) {
		super(context);
	}

	/**
	 * Sends a friend request outside any conversation (cid 0).
	 */
	public void addFriend(String friendId, AjaxCallBack<String> callBack) {
		if (Client.isLogin()) {
			Params params = new Params();
			params.put("cid", 0);
			params.put("userid", Client.getUserId());
			params.put("friendid", friendId);
			String url = ApiConstans.getUrl(ApiConstans.FRIEND_ADD);
			fh.post(url, params.buildParams(), callBack);
		}
	}

	public void deleteFriend(String friendId, AjaxCallBack<String> callBack) {
		if (Client.isLogin()) {
			Params params = new Params();
			params.put("userid", Client.getUserId());
			params.put("friendid", friendId);
			String url = ApiConstans.getUrl(ApiConstans.FRIEND_DELETE);
			fh.post(url, params.buildParams(), callBack);
		}
	}
}

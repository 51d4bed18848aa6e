/*
 * Sends blacklist and follow requests to the server through the inherited fh client. The two
 * blacklist calls send a GET with the parameters in the query string. On a response that HttpData
 * judges correct, they show a toast chosen by the action value. The two follow calls send a POST.
 * One ignores the reply; the other parses it into a Friend and passes it to the caller.
 */
package com.garlara.secret.executor;

import android.content.Context;

import com.garlara.framework.base.Params;
import com.garlara.framework.util.IlunToast;
import com.garlara.secret.entity.Friend;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;

public class FriendExcutor extends ContextExcuter{
	public FriendExcutor(Context context) {
		super(context);
	}
	
	/**
	 * Blacklists or unblacklists a user by id; the current user id comes from Client.loginUser
	 * rather than Client.getUserId().
	 */
	public void inBlacklist(String friendId, final int action){
		Params params = new Params();
		params.put("userId", Client.loginUser.getUserID());
		params.put("friendId", friendId);
		params.put("action", action);
		String url=ApiConstans.getUrl(ApiConstans.USERCARD_BLACKLIST,params.getParams());
		fh.get(url, new UCallBack(){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if(data.isCorrect()){
					// Action 0 shows "added to blacklist"; any other value, not just 1, shows
					// "removed from blacklist".
					if(action == 0){
						new IlunToast(context).show("加入黑名单");
					}
					else{
						new IlunToast(context).show("移出黑名单");
					}
				}
			}
		});
	}
	/**
	 * Blacklist toggle scoped to a conversation, identified by cid and childId, rather than to a
	 * user id; toast handling matches the user overload.
	 */
	public void inBlacklist (long cid, long childId, final int action){
		Params params = new Params();
		params.put("cid", cid);
		params.put("childId", childId);
		params.put("userId", Client.getUserId());
		params.put("action", action);
		String url=ApiConstans.getUrl(ApiConstans.BLACKLIST_CONVERSATION_ACTION,params.getParams());
		fh.get(url, new UCallBack(){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				// No toast appears when the server reports an error, so failures pass silently.
				if(data.isCorrect()){
					if(action == 0){
						new IlunToast(context).show("加入黑名单");
					}
					else{
						new IlunToast(context).show("移出黑名单");
					}
				}
			}
		});
	}
	
	/**
	 * Fire-and-forget follow: status is sent as isSupport and the reply only reaches the base
	 * handler.
	 */
	public void follow(final String targetId, int status){
		Params params = new Params();
		params.put("isSupport", status);
		params.put("userId", Client.getUserId());
		params.put("supportUserId", targetId);
		String url=ApiConstans.getUrl(ApiConstans.USERCARD_FOLLOW);
		fh.post(url, params.buildParams(), new UCallBack(){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
			}
		});
	}
	/**
	 * Same request as the overload above, but the parsed reply is passed back through callBack.
	 */
	public void follow(final String targetId, int status,final BaseExcutor.TCallBack<Friend> callBack){
		Params params = new Params();
		params.put("isSupport", status);
		params.put("userId", Client.getUserId());
		params.put("supportUserId", targetId);
		String url=ApiConstans.getUrl(ApiConstans.USERCARD_FOLLOW);
		fh.post(url, params.buildParams(), new UCallBack(){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				// The Friend from data.parse goes straight to callBack on every successful
				// response, with no isCorrect check before it.
				Friend friend =data.parse(Friend.class);
				callBack.onAction(friend);
			}
		});
	}
}

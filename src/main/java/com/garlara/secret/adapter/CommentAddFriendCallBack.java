/*
 * Receives the friend-request response for the comment menu, casting the result to String and
 * passing it to the base AjaxCallBack success handling.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class CommentAddFriendCallBack extends AjaxCallBack{
	final HotspotDetailCommentAdapter.CommentMenuListener menuListener;
	CommentAddFriendCallBack(HotspotDetailCommentAdapter.CommentMenuListener menuListener) {
		super();
		this.menuListener = menuListener;
	}

	@Override
	public void onSuccess(Object t) {
		onAddFriendSuccess((String)t);
	}
	public void onAddFriendSuccess(String t){
		super.onSuccess(t);
		
	}
}

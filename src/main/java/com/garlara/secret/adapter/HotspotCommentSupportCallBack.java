/*
 * Completes a like or unlike request: after the base success handling it flips the like state of
 * the comment shown in the list and asks the owning adapter to redraw.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.HotspotComment;

import net.tsz.afinal.http.AjaxCallBack;

class HotspotCommentSupportCallBack extends AjaxCallBack{
	
	final HotspotCommentSupportClickListener listener;
	final HotspotComment comment;
	HotspotCommentSupportCallBack(HotspotCommentSupportClickListener listener,
			HotspotComment comment) {
		super();
		this.listener = listener;
		this.comment = comment;
	}
	
	@Override
	public void onSuccess(Object t) {
		onLikeSuccess((String)t);
	}
	public void onLikeSuccess(String t){
		super.onSuccess(t);
		// The displayed comment is changed here, not the request copy, and only in the success
		// path.
		comment.operateLike();
		listener.adapter.notifyDataSetChanged();
	}
}

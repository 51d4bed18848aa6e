/*
 * Forwards a row tap to LineFriendAdapter.sendFriendRequest for the friend captured when the row
 * was bound, keeping no other state.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.LineFriend;

class LineFriendClickListener implements View.OnClickListener {
	final LineFriendAdapter adapter;
	final LineFriend friend;
	LineFriendClickListener(LineFriendAdapter adapter, LineFriend  friend){
		super();
		this.adapter = adapter;
		this.friend = friend;
	}
	@Override
	public void onClick(View v) {
		adapter.sendFriendRequest(friend);
		
	}
}

/*
 * Ends the contact list's pull-to-refresh animation when any message arrives, whatever its what
 * value.
 */
package com.garlara.secret.friend;

import android.os.Handler;
import android.os.Message;

class ContactRefreshHandler extends Handler {
	final FriendContactActivity activity;
	
	ContactRefreshHandler(FriendContactActivity activity) {
		super();
		this.activity = activity;
	}
	
	 public void handleMessage(Message message){
		activity.refreshView.onRefreshComplete();
	}
}

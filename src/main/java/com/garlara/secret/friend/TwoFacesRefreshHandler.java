/*
 * Stops the list's pull-to-refresh animation on any message, regardless of its what value.
 */
package com.garlara.secret.friend;

import android.os.Handler;
import android.os.Message;

class TwoFacesRefreshHandler extends Handler {
	final FriendTwoFacesActivity activity;
	
	TwoFacesRefreshHandler(FriendTwoFacesActivity activity) {
		super();
		this.activity = activity;
	}
	
	 public void handleMessage(Message message){
		activity.refreshView.onRefreshComplete();
	 }
}

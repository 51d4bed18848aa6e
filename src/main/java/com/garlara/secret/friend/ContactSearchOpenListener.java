package com.garlara.secret.friend;

import android.view.View;

/**
 * Opening search shows the history panel and calls isScreenOff on the activity.
 */
class ContactSearchOpenListener implements CusSearchBox.SearchClickCallback {
	final FriendContactActivity activity;
	
	ContactSearchOpenListener(FriendContactActivity activity) {
		super();
		this.activity = activity;
	}

	public void onSearchClick(View view){
		activity.searchHistory.setVisibility(View.VISIBLE );
		activity.isScreenOff();
	}
	
}

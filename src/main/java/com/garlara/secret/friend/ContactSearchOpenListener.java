package com.garlara.secret.friend;

import android.view.View;

/**
 * Opening search shows the history panel and reloads the search history.
 */
class ContactSearchOpenListener implements CusSearchBox.SearchClickCallback {
	final FriendContactActivity activity;
	
	ContactSearchOpenListener(FriendContactActivity activity) {
		super();
		this.activity = activity;
	}

	public void onSearchClick(View view){
		activity.searchHistory.setVisibility(View.VISIBLE );
		activity.loadSearchHistory();
	}
	
}

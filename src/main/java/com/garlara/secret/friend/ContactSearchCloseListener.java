package com.garlara.secret.friend;

import android.view.View;

/**
 * Closing search hides the history panel and saves the keyword to the search history.
 */
class ContactSearchCloseListener implements CusSearchBox.SearchClickCallback{
	
	final FriendContactActivity activity;
			
	ContactSearchCloseListener(FriendContactActivity activity) {
		super();
		this.activity = activity;
	}
	
	public void onSearchClick(View view){
		activity.searchHistory.setVisibility(View.GONE);
		activity.saveSearchHistory();
	}
}

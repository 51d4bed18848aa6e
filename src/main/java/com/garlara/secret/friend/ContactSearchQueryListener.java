/*
 * Stores each changed search text as the activity's keyword, filters the contact adapter by it and
 * hides the history panel.
 */
package com.garlara.secret.friend;

import android.view.View;

class ContactSearchQueryListener implements CusSearchBox.SearchTextCallback{
	final FriendContactActivity activity;
	
	ContactSearchQueryListener(FriendContactActivity activity) {
		super();
		this.activity = activity;
	}
	public void onSearchText(String text){
		activity.keyword = text;
		activity.contactAdapter.getFilter().filter(activity.keyword);
		activity.searchHistory.setVisibility(View.GONE);
	}
	
}

/*
 * Handles the clear action of the contact search history panel: it hides the panel and, when
 * history entries are loaded, deletes stored records of type 2.
 */
package com.garlara.secret.friend;

import android.view.View;

class ContactHistoryClearListener implements CusSearchHistory.HistoryClickCallback {
	final FriendContactActivity activity;
	
	ContactHistoryClearListener(FriendContactActivity activity) {
		super();
		this.activity = activity;
	}
	 public void onHistoryClick(View view){	
		activity.searchHistory.setVisibility(View.GONE);
		if ((activity.historyList != null) && (activity.historyList.size() > 0)){
			activity.historyStore.deleteByType(2);
		}
		 
	 }

}

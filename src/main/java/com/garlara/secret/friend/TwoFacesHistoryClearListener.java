/*
 * Clears the friend search history: it hides the panel and, if entries are loaded, deletes stored
 * records of type 1, the type saveSearchHistory writes.
 */
package com.garlara.secret.friend;

import android.view.View;

class TwoFacesHistoryClearListener implements CusSearchHistory.HistoryClickCallback {
	final FriendTwoFacesActivity activity;
	
	TwoFacesHistoryClearListener(FriendTwoFacesActivity activity) {
		super();
		this.activity = activity;
	}
	 public void onHistoryClick(View view){
		
		activity.searchHistoryView.setVisibility(View.GONE);
		if ((activity.searchHistories != null) && (activity.searchHistories.size() > 0)){
			activity.searchHistoryStore.deleteByType(1);
		}
		 
	 }
}

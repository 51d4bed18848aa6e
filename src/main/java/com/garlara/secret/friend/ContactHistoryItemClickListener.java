/*
 * Turns a tap on a contact search history row into a search: it hides the history panel and puts
 * that row's keyword into the search box.
 */
package com.garlara.secret.friend;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.SearchHistory;

class ContactHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final FriendContactActivity activity;
	
	ContactHistoryItemClickListener(FriendContactActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent,View view, int position, long id){
		// Taps are ignored while no history is loaded, so get(position) only runs on a non-empty
		// list.
		if ((activity.historyList != null) && (activity.historyList.size() > 0)) {
			activity.searchHistory.setVisibility(View.GONE);
			SearchHistory his = activity.historyList.get(position);
			if (activity.searchBox != null) {
				activity.searchBox.setSearchText(his.getKeyWord());
			}
		}

	}
	
}

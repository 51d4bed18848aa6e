/*
 * Re-runs a past search when a history row is tapped, hiding the panel and copying that row's
 * keyword into the search box.
 */
package com.garlara.secret.friend;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.SearchHistory;

class TwoFacesHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final FriendTwoFacesActivity activity;
	
	TwoFacesHistoryItemClickListener(FriendTwoFacesActivity activity) {
		super();
		this.activity = activity;
	}
	public void onItemClick(AdapterView<?> parent,View view, int position, long id){
		if ((activity.searchHistories != null) && (activity.searchHistories.size() > 0)) {
			activity.searchHistoryView.setVisibility(View.GONE);
			// position maps straight into searchHistories, the list that backs the history adapter
			// set up in initSearchHistoryView.
			SearchHistory his = activity.searchHistories.get(position);
			if (activity.searchBox != null) {
				activity.searchBox.setSearchText(his.getKeyWord());
			}
		}
	}
}

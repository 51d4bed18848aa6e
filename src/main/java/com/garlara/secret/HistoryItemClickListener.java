package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.GroupSearchHistory;

/**
 * Searches again for a keyword from the history panel; the footer rows have their own listeners.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final GroupSearchActivity activity;

	HistoryItemClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 0 || position >= activity.historyList.size()) {
			return;
		}
		GroupSearchHistory history = activity.historyList.get(position);
		if (history != null) {
			activity.searchKeyword = history.getKeyWord();
			activity.searchConversations(GroupSearchActivity.conversationType, activity.searchKeyword);
		}
	}
}

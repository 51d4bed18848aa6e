/*
 * Reacts to a tap on a search history entry.
 */
package com.garlara.secret.seek;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.GroupSearchHistory;

class GroupSearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SeekSearchActivity searchActivity;

	GroupSearchHistoryItemClickListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
		// The position indexes searchHistory directly, with no header offset.
		GroupSearchHistory history = (GroupSearchHistory) searchActivity.searchHistory
				.get(i);
		if (history != null) {
			// Type 1 entries only copy their keyword into the search box. Any other type runs a
			// first-page keyword search at once and hides the history popup.
			if (history.getType() == 1) {
				searchActivity.etSearch.setText(history.getKeyWord());
			} else {
				String s = history.getKeyWord();
				searchActivity.searchKeywordFirstPage(0, s);
				searchActivity.hide(searchActivity.historyPopupLayout);
			}
		}
	}
}

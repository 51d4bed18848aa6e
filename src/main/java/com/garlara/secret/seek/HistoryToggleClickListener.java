/*
 * Toggles the search history popup: a visible popup is hidden; otherwise searchHistory is reloaded
 * from the store and the popup fades in, but only when there is at least one entry. Tab 0 reloads
 * from the store's history and any other tab from its keywords, so each tab shows its own list in
 * the shared popup and adapter.
 */
package com.garlara.secret.seek;

import android.view.View;
import android.view.animation.AnimationUtils;

class HistoryToggleClickListener implements View.OnClickListener {
	final SeekSearchActivity searchActivity;

	HistoryToggleClickListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onClick(View view) {
		if (searchActivity.tabIndex == 0) {
			if (searchActivity.historyPopupLayout.getVisibility() == View.VISIBLE) {
				searchActivity.hide(searchActivity.historyPopupLayout);
			} else {
				// Clearing before addAll keeps entries from piling up across openings. Notifying
				// the adapter before showing the popup makes the list draw the new data.
				searchActivity.searchHistory.clear();
				searchActivity.searchHistory.addAll(searchActivity.searchHistoryStore.getHistory());
				searchActivity.historyAdapter.notifyDataSetChanged();
				// An empty store leaves the popup hidden, so the tap appears to do nothing.
				if (searchActivity.searchHistory.size() > 0) {
					searchActivity.historyPopupLayout
							.setVisibility(View.VISIBLE);
					searchActivity.historyPopupLayout
							.startAnimation(AnimationUtils
									.loadAnimation(searchActivity.getApplicationContext(),
											android.R.anim.fade_in));
				}
			}
		} else if (searchActivity.historyPopupLayout.getVisibility() == View.VISIBLE) {
			searchActivity.hide(searchActivity.historyPopupLayout);
		} else {
			searchActivity.searchHistory.clear();
			searchActivity.searchHistory.addAll(searchActivity.searchHistoryStore.getKeywords());
			searchActivity.historyAdapter.notifyDataSetChanged();
			if (searchActivity.searchHistory.size() > 0) {
				searchActivity.historyPopupLayout
						.setVisibility(View.VISIBLE);
				searchActivity.historyPopupLayout
						.startAnimation(AnimationUtils
								.loadAnimation(searchActivity.getApplicationContext(),
										android.R.anim.fade_in));
			}
		}
	}
}

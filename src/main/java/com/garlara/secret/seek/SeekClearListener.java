/*
 * Clears the search history in SeekSearchActivity. It empties both searchHistoryStore and the
 * searchHistory list, refreshes the history adapter and then hides the history popup.
 */
package com.garlara.secret.seek;

import android.view.View;

class SeekClearListener implements View.OnClickListener {
    final SeekSearchActivity activity;

    SeekClearListener(SeekSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.searchHistoryStore.clear();
        activity.searchHistory.clear();
        // Notifying after both clears keeps the adapter from showing rows that were removed from
        // its list.
        activity.historyAdapter.notifyDataSetChanged();
        activity.hide(activity.historyPopupLayout);
    }
}

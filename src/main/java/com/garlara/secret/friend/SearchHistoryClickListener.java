/*
 * Forwards a click on the search history view to its HistoryClickCallback with the clicked view;
 * clicks are dropped when the callback is null.
 */
package com.garlara.secret.friend;

import android.view.View;

class SearchHistoryClickListener implements View.OnClickListener {
	final CusSearchHistory history;
	final CusSearchHistory.HistoryClickCallback listener;
	
	SearchHistoryClickListener(CusSearchHistory historyView,CusSearchHistory.HistoryClickCallback callback) {
		this.history = historyView;
		this.listener = callback;
	}
	public void onClick(View view){
		if(this.listener!=null){
			this.listener.onHistoryClick(view);
		}
	}
	
}

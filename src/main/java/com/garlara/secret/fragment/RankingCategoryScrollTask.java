/*
 * Selects the first row of the ranking list belonging to the callback's fragment; it is posted
 * after a data change.
 */
package com.garlara.secret.fragment;

class RankingCategoryScrollTask implements Runnable {

	RankingCategoryScrollTask(RankingCategoryCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.fragment.listView.setSelection(0);
	}

	private final RankingCategoryCallback callback;

}

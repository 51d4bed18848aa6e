/*
 * Runnable posted by ScRankingCallback that selects the first row of that callback's fragment
 * list.
 */
package com.garlara.secret.fragment;

class ScRankingScrollTask implements Runnable {

	ScRankingScrollTask(ScRankingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.fragment.listView.setSelection(0);
	}

	private final ScRankingCallback callback;
}

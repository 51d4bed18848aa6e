/*
 * Runnable that jumps RankingFragment's list back to its first row when run.
 */
package com.garlara.secret.fragment;

class RankingListScrollTask implements Runnable {

	RankingListScrollTask(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.setSelection(0);
	}

	private final RankingFragment fragment;
}

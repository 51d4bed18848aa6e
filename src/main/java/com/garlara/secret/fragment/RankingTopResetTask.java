/*
 * Runnable that returns RankingFragment's list to the top by selecting row 0.
 */
package com.garlara.secret.fragment;

class RankingTopResetTask implements Runnable {

	RankingTopResetTask(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.setSelection(0);
	}

	private final RankingFragment fragment;
}

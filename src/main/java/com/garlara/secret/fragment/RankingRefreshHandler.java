/*
 * Ends RankingFragment's pull-to-refresh whenever a message arrives, whatever its code or payload.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class RankingRefreshHandler extends Handler {

	RankingRefreshHandler(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.refreshView.onRefreshComplete();
	}

	private final RankingFragment fragment;
}

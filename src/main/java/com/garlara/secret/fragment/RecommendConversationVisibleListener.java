/*
 * Each time the pull-to-refresh view reports an item becoming visible, this calls
 * toastNetworkError on RecommendConversationFragment.
 */
package com.garlara.secret.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecommendConversationVisibleListener implements PullToRefreshBase.OnItemVisibleListener {

	RecommendConversationVisibleListener(RecommendConversationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemVisible() {
		fragment.toastNetworkError();
	}

	private final RecommendConversationFragment fragment;
}

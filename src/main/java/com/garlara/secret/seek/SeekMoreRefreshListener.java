/*
 * Maps the grid's two pull gestures onto SeekConversationMoreActivity.loadPage. Pulling down
 * reloads page 1, and pulling up requests the activity's current pageIndex, which
 * SeekMoreLoadCallback advances after each accepted page.
 */
package com.garlara.secret.seek;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新事件监听器
 */
class SeekMoreRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	private final SeekConversationMoreActivity activity;

	SeekMoreRefreshListener(SeekConversationMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.loadPage(activity.pageIndex);
	}
}

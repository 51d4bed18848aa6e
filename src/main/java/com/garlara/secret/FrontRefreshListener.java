/*
 * Pull-to-refresh handler for the front list. Pulling down resets pageIndex to 1 before loading,
 * so loading restarts at the first page. Pulling up loads with whatever pageIndex is current.
 */
package com.garlara.secret;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FrontRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final FrontActivity activity;

	FrontRefreshListener(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 刷新头部
		activity.pageIndex = 1;
		activity.loadCircles();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 刷新底部
		activity.loadCircles();
	}
}

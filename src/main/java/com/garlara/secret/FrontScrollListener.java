/*
 * Scroll handler that shows or hides the floating composer and header views depending on whether
 * the list has scrolled past its header. It also sets the pull-to-refresh mode from how far the
 * visible rows reach.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FrontScrollListener implements AbsListView.OnScrollListener {
	final FrontActivity activity;

	FrontScrollListener(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 列表滚离头部后显示悬浮栏，回到头部时隐藏
		if (view.getChildCount() == 0) {
			activity.hide(activity.composerLayout);
		} else {
			int headerBottom = activity.headerRootView.getBottom();
			activity.newLayout.getBottom();
			int p = view.getChildAt(0).getTop();
			// Example: headerBottom 300, first visible item 1 whose top is -250; |-250| ≤ 300, so
			// the list still counts as at the header and both bars are hidden.
			if (firstVisibleItem == 0 || (firstVisibleItem == 1 && Math.abs(p) <= headerBottom)) {
				if (activity.composerLayout.getVisibility() == View.VISIBLE) {
					activity.hide(activity.composerLayout);
				}
				if (activity.headerView.getVisibility() == View.VISIBLE) {
					activity.hide(activity.headerView);
				}
			} else {
				if (activity.composerLayout.getVisibility() == View.GONE) {
					activity.show(activity.composerLayout);
				}
				if (activity.headerView.getVisibility() == View.GONE) {
					activity.show(activity.headerView);
				}
			}

			// Example: first item 0 with 2 rows visible gives 2 < 3, so only pull-down is allowed;
			// further down, pull-up paging is enabled as well.
			if (firstVisibleItem + visibleItemCount < 3) {
				activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}

		}
	}
}

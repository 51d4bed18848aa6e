/*
 * On the list's item-visible event, loads notices for the activity's current pageIndex without
 * changing that index here.
 */
package com.garlara.secret;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiaryNoticePageVisibleListener implements PullToRefreshBase.OnItemVisibleListener {
	DiaryNoticePageVisibleListener(DiaryNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemVisible() {
		activity.loadNotices(activity.pageIndex);
	}

	final DiaryNoticeActivity activity;
}

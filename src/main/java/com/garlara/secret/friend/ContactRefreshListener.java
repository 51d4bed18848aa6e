/*
 * Loads the next contact page on pull-up until the last page is reached; pull-down does nothing.
 */
package com.garlara.secret.friend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ContactRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final FriendContactActivity activity;
			
	ContactRefreshListener(FriendContactActivity activity) {
		super();
		this.activity = activity;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshBase) {
		
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshBase) {
		// For example, totalPage 3 with pageIndex 2 loads page 3; at pageIndex 3 a message goes to
		// the handler 20 ms later and a toast is shown.
		if (activity.totalPage > activity.pageIndex) {
			activity.pageIndex = (1 + activity.pageIndex);
			activity.refreshData();
		} else {
			activity.handler.sendEmptyMessageDelayed(0, 20L);
			activity.showToast("没有更多相关信息了！");
		}
	}
}

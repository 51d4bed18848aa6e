/*
 * On a pull-to-refresh gesture, calls loadScoreLogs with the activity's current pageIndex and
 * PAGE_SIZE, passing itself to a FaceScoreLogMoreCallback that receives the reply.
 */
package com.garlara.secret;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FaceScoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FaceScoreActivity activity;

	FaceScoreRefreshListener(FaceScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		activity.scoreExecutor.loadScoreLogs(activity.pageIndex, activity.PAGE_SIZE, new FaceScoreLogMoreCallback(this));
	}
}

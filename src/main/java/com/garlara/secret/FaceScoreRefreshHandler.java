/*
 * Ends the pull-to-refresh state of a FaceScoreActivity's refreshListView whenever any message
 * reaches this handler, whatever its content.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class FaceScoreRefreshHandler extends Handler {
	final FaceScoreActivity activity;

	FaceScoreRefreshHandler(FaceScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		activity.refreshListView.onRefreshComplete();
	}
}

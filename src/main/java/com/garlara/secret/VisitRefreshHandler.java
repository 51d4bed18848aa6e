/*
 * Handler that ends the pull-to-refresh of VisitprofileActivity's grid for each message it
 * handles, after the base Handler processing.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class VisitRefreshHandler extends Handler {
	final VisitprofileActivity activity;

	VisitRefreshHandler(VisitprofileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.refreshGridView.onRefreshComplete();
	}
}

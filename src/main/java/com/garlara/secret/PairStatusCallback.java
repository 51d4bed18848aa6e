/*
 * Parses the pair status from a server reply into SingleConversationsActivity.pairStatus. The
 * friend red dot is shown when that status reports a change.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyScPairStatus;

class PairStatusCallback extends
		IlunFragmentActivity.UCallBack {
	final SingleConversationsActivity activity;

	PairStatusCallback(SingleConversationsActivity activity, boolean isFragment) {
		activity.super(isFragment);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String t) {
		super.handleSuccess(t);
		ApiResponse r = new ApiResponse(t);
		if (r.isCodeOk()) {
			// The field takes whatever parseInfo returns, null included, so later readers of
			// pairStatus need a null check.
			activity.pairStatus = r.parseInfo(MyScPairStatus.class);
			if (activity.pairStatus != null) {
				if (activity.pairStatus.hasChange()) {
					// This callback only shows the dot and never hides it.
					activity.show(activity.friendRedDot);
				}
			}
		}
	}
}

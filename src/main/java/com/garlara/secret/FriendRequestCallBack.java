package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Reply to a friend request sent from the relation menu of the photo wall (the executor has
 * already told the user how it went): the menu closes.
 */
class FriendRequestCallBack extends AjaxCallBack<String> {
	final PhotoWallShowActivity activity;

	FriendRequestCallBack(PhotoWallShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		if (activity.relationPopup != null && activity.relationPopup.isShowing()) {
			activity.relationPopup.dismiss();
		}
	}
}

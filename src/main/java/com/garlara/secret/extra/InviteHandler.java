/*
 * Handles the response of an invitation request for a ShareManager. On success it sets the share
 * URL, title and message text, then shares the link. On re-login it fetches the configuration
 * again.
 */
package com.garlara.secret.extra;

import com.garlara.framework.base.DialogUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class InviteHandler extends HttpHandler {
	final ShareManager presenter;

	InviteHandler(ShareManager presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccessResult(ApiResponse rsp, String action) {
		super.onSuccessResult(rsp, action);
		// Skips all sharing once the owning activity is no longer alive, since the title and text
		// come from its resources.
		if (DialogUtils.isActivityAlive(presenter.activity)) {
			// Falls back to the response info when there is no shareUrl value; the same URL is
			// also appended to the message.
			String shareUrl = rsp.getString("shareUrl", rsp.getInfo());
			presenter.setTargetUrl(shareUrl);
			presenter.setShareTitle(presenter.activity
					.getString(R.string.nvitation_title));
			String sharestring = presenter.activity
					.getString(R.string.invite_schoolmate_content) + shareUrl;
			presenter.shareLink(sharestring);
		}
	}

	@Override
	public void onReLogin() {
		super.onReLogin();
		presenter.fetchConfig();
	}
}

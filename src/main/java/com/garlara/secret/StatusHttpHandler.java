/*
 * Reads the status field from the reply's info part. A status of 1 shows the web content and any
 * other value shows the error view. After a re-login, loadContent runs again.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class StatusHttpHandler extends HttpHandler {

	final WebCommonActivity activity;

	StatusHttpHandler(WebCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccessResult(ApiResponse response, String t) {
		super.onSuccessResult(response, t);
		// {"status":1}
		int statusCode = response.getInt("status", response.getInfo(), 0);
		if (statusCode == 1) {
			activity.showWebContent();
		} else {
			activity.showError();
		}
	}

	@Override
	public void onReLogin() {
		super.onReLogin();
		activity.loadContent();
	}
}

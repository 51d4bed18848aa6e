/*
 * Reply handler for a report sent from WebCommonActivity. Success dismisses the report dialog if
 * present and shows a toast. After a re-login it replays the same dialog click, with the saved
 * position, through activity.onClick.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class ReportHttpHandler extends HttpHandler {

	final WebCommonActivity activity;

	final DialogInterface dialog;

	final int position;

	ReportHttpHandler(WebCommonActivity activity, DialogInterface dialog,
			int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onSuccessResult(ApiResponse response, String t) {
		super.onSuccessResult(response, t);
		if (dialog != null)
			dialog.dismiss();
		activity.showToastMessage("举报成功");
	}

	@Override
	public void onReLogin() {
		super.onReLogin();
		activity.onClick(dialog, position);
	}

}

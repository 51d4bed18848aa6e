/*
 * Handles the server reply to an album change request. On a success code it shows a toast, adds
 * the activity's albumType to the launching intent, returns that intent with RESULT_OK and closes
 * the screen; otherwise it shows the server's message.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class ChangeResultCallback implements BaseExcutor.ResultCallback<String> {
	final AlbumModifyClickListener owner;

	ChangeResultCallback(AlbumModifyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			owner.activity.showToast("修改成功");
			Intent data = owner.activity.getIntent().putExtra("albumType", owner.activity.albumType);
			owner.activity.setResult(Activity.RESULT_OK, data);
			owner.activity.finish();
		} else {
			owner.activity.showToast(response.getCodeMsg());
		}
	}
}

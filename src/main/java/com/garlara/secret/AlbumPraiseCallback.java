/*
 * Handles the server reply to a praise request on the photo shown in AlbumScanActivity. On success
 * it marks the photo, raises its count and updates the count text and icon; otherwise it shows the
 * server's message.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class AlbumPraiseCallback implements BaseExcutor.ResultCallback<String> {
	final AlbumScanActivity activity;

	AlbumPraiseCallback(AlbumScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String response) {
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isCodeOk()) {
			activity.currentPhoto.setIsStep(1);
			// The count rises by one from the locally held value, e.g. 4 becomes 5, without
			// rereading the server.
			activity.currentPhoto.setStepNum(activity.currentPhoto.getStepNum()+1);
			activity.stepText.setText(activity.currentPhoto.getStepNum()+"");
			activity.stepIcon.setImageResource(R.drawable.ic_album_cai_press);
			// RESULT_OK is what the launching screen receives when this activity finishes.
			activity.setResult(Activity.RESULT_OK);
		}else{
			activity.showToast(apiResponse.getCodeMsg());
		}
	}
}

/*
 * Applies a successful step on the AlbumVideoPlayActivity's current photo by setting its step flag
 * to 1, raising its count by one and switching the text and icon to the pressed state; a failed
 * reply only shows the response's code message.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class AlbumVideoStepUpCallBack implements BaseExcutor.ResultCallback<String> {

	final AlbumVideoPlayActivity activity;

	AlbumVideoStepUpCallBack(AlbumVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			activity.currentPhoto.setIsStep(1);
			activity.currentPhoto
					.setStepNum(activity.currentPhoto.getStepNum() + 1);
			activity.stepText.setText("" + activity.currentPhoto.getStepNum());
			activity.stepIcon.setImageResource(R.drawable.ic_album_cai_press);
			
			// RESULT_OK is reported to the starting activity, for example after a count of 5
			// became 6.
			activity.setResult(Activity.RESULT_OK);
		} else {
			activity.showToast(response.getCodeMsg());
		}
	}
}

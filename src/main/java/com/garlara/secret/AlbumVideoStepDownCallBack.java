/*
 * Applies a successful undo of a step on the AlbumVideoPlayActivity's current photo by clearing
 * its step flag, lowering its count by one and updating the count text and icon; on a failed reply
 * it shows the response's code message instead.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class AlbumVideoStepDownCallBack implements BaseExcutor.ResultCallback<String> {

	final AlbumVideoPlayActivity activity;

	AlbumVideoStepDownCallBack(AlbumVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			activity.currentPhoto.setIsStep(0);
			// The count changes only after the server confirms, so a count of 5 becomes 4.
			activity.currentPhoto
					.setStepNum(activity.currentPhoto.getStepNum() - 1);
			activity.stepText.setText("" + activity.currentPhoto.getStepNum());
			activity.stepIcon
					.setImageResource(R.drawable.ic_album_cai_normal);
			
			// RESULT_OK is returned to the starting activity once this one finishes.
			activity.setResult(Activity.RESULT_OK);
		} else {
			activity.showToast(response.getCodeMsg());
		}
	}
}

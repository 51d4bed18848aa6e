/*
 * Applies a successful cancel of support on the AlbumVideoPlayActivity's current photo by clearing
 * its support flag, lowering the support count by one and restoring the normal icon; a failed
 * reply leaves the photo unchanged and shows the code message.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class AlbumVideoSupportCancelCallBack implements BaseExcutor.ResultCallback<String> {

	final AlbumVideoPlayActivity activity;

	AlbumVideoSupportCancelCallBack(AlbumVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			activity.currentPhoto.setIsSupport(0);
			activity.currentPhoto
					.setSupportNum(activity.currentPhoto.getSupportNum() - 1);
			activity.supportText.setText("" + activity.currentPhoto.getSupportNum());
			activity.supportIcon.setImageResource(R.drawable.ic_album_zan_normal);
			
			// RESULT_OK is reported to the starting activity; for example a support count of 3 is
			// now shown as 2.
			activity.setResult(Activity.RESULT_OK);
		} else {
			activity.showToast(response.getCodeMsg());
		}
	}
}

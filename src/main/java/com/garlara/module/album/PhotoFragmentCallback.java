package com.garlara.module.album;

import com.garlara.secret.video.RecordLimitChecker;

/**
 * Records the video upload limit check result on the fragment: 0 allowed, 1 limited.
 */
class PhotoFragmentCallback extends RecordLimitChecker.RecordLimitCallback {
	PhotoFragment pfroo;
	PhotoFragmentCallback(PhotoFragment pf) {
		pfroo = pf;
	}
	@Override
	public void onAllowed() {
		pfroo.videoUploadState = 0;
	}

	@Override
	public void onLimited() {
		pfroo.videoUploadState = 1;
	}
}

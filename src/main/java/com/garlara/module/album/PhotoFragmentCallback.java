/*
 * Stores the result of a record-limit check on the photo fragment: videoUploadState becomes 0 when
 * allowed and 1 when limited.
 */
package com.garlara.module.album;

import com.garlara.secret.video.RecordLimitChecker;

class PhotoFragmentCallback extends RecordLimitChecker.RecordLimitCallback {
	PhotoFragment fragment;
	PhotoFragmentCallback(PhotoFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onAllowed() {
		fragment.videoUploadState = 0;
	}

	@Override
	public void onLimited() {
		fragment.videoUploadState = 1;
	}
}

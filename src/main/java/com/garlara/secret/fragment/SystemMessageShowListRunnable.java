package com.garlara.secret.fragment;

import android.view.View;

/**
 * Swaps the loading hint for the recording hint, unless the recording was flagged too short, in
 * which case no view changes.
 */
class SystemMessageShowListRunnable implements Runnable {
	final SystemMessageFragment fragment;

	SystemMessageShowListRunnable(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (!fragment.recordTooShort) {
			fragment.loadingHintLayout.setVisibility(View.GONE);
			fragment.recordingHintView.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * Hides the too-short hint and the record popup, then clears recordTooShort so the next recording
 * can show its hint again.
 */
package com.garlara.secret.fragment;

import android.view.View;

class SystemMessageHideRunnable implements Runnable {
	final SystemMessageFragment fragment;

	SystemMessageHideRunnable(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.tooShortHintLayout.setVisibility(View.GONE);
		fragment.recordPopup.setVisibility(View.GONE);
		fragment.recordTooShort = false;
	}
}

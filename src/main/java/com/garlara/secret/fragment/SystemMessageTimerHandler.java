/*
 * Applies recording timer events on the UI thread for the system message screen. Message 1 updates
 * the seconds-left text, and message 5 ends a recording that reached the timeout.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garlara.secret.api.UserSession;

class SystemMessageTimerHandler extends Handler {
	final SystemMessageFragment fragment;

	SystemMessageTimerHandler(SystemMessageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// e.g. timeout 60 and recordSeconds 56 shows 4 seconds left.
			int seconds = UserSession.timeoutSeconds - fragment.recordSeconds;
			// The hint appears only at 6 or fewer seconds left, for example at 55 of 60 seconds.
			if (seconds > 6) {
				fragment.recordingToastText.setVisibility(View.GONE);
			} else {
				fragment.recordingToastText.setVisibility(View.VISIBLE);
				fragment.recordingToastText.setText("还可以说" + seconds + "秒");
			}
			break;
		case 5:
			fragment.recordingHintView.setVisibility(View.GONE);
			fragment.timeoutText.setVisibility(View.VISIBLE);
			// The timeout text is hidden again after 2000 ms. recordState is set to 1 before the
			// record dialog is dismissed.
			fragment.handler.postDelayed(new ChatHideLoadingRunnable(this), 2000);
			fragment.recordState = 1;
			fragment.dismissRecordDialog();
			break;
		}
		super.handleMessage(msg);
	}
}

package com.garlara.secret.video;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 moves the progress bar one step in from both sides.
 */
class ProgressHandler extends Handler {
	final VideoProgressView view;

	ProgressHandler(VideoProgressView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			view.advanceStep();
		}
	}
}

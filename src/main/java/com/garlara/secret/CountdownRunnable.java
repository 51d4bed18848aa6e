package com.garlara.secret;

import android.view.View;

class CountdownRunnable implements Runnable {

	final RegisterInfoZeroActivity activity;

	CountdownRunnable(RegisterInfoZeroActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each tick grows the text by 3 every 50 ms; from 20 it hits exactly 50 after ten ticks, so
	 * the equality check depends on that start and step.
	 */
	@Override
	public void run() {
		activity.countdownText.setTextSize(activity.countdownSize);
		activity.countdownSize += 3;
		// At size 50 the word advances from 准备 to 微笑 to 开始!; after the last word, recording
		// message 3 is sent 300 ms later.
		if (activity.countdownSize == 50) {
			if (activity.countdownText.getText().equals("准备")) {
				activity.countdownText.setText("微笑");
				activity.handler.postDelayed(this, 50);
			} else if (activity.countdownText.getText().equals("微笑")) {
				activity.countdownText.setText("开始!");
				activity.handler.postDelayed(this, 50);
			} else {
				activity.countdownText.setVisibility(View.GONE);
				activity.handler.removeCallbacks(this);
				activity.countdownDone = true;
				activity.handler
						.removeMessages(3);
				activity.handler
						.removeMessages(4);
				activity.handler.sendEmptyMessageDelayed(
						3, 300);
			}
			// Reset so the next word grows from 20 again.
			activity.countdownSize = 20;
		} else {
			activity.handler.postDelayed(this, 50);
		}
	}

}

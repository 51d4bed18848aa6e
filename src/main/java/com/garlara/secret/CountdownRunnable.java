/*
 * Animates a caption on the activity's handler, one tick every 50 ms, each tick growing the text
 * by 3 sp. The caption moves from "准备" to "微笑" to "开始!", then hides, enables snapshots and queues
 * message 3.
 */
package com.garlara.secret;

import android.view.View;

class CountdownRunnable implements Runnable {

	final RegisterInfoZeroActivity activity;

	CountdownRunnable(RegisterInfoZeroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contentText.setTextSize(activity.textSize);
		activity.textSize += 3;
		// After a reset to 20, ten ticks (about 500 ms) bring textSize to 50; the last size shown
		// is 47.
		if (activity.textSize == 50) {
			if (activity.contentText.getText().equals("准备")) {
				activity.contentText.setText("微笑");
				activity.handler.postDelayed(this, 50);
			} else if (activity.contentText.getText().equals("微笑")) {
				activity.contentText.setText("开始!");
				activity.handler.postDelayed(this, 50);
			} else {
				activity.contentText.setVisibility(View.GONE);
				activity.handler.removeCallbacks(this);
				activity.snapshotEnabled = true;
				// Pending messages 3 and 4 are dropped first, so only the single message 3 queued
				// after 300 ms remains.
				activity.handler
						.removeMessages(3);
				activity.handler
						.removeMessages(4);
				activity.handler.sendEmptyMessageDelayed(
						3, 300);
			}
			activity.textSize = 20;
		} else {
			activity.handler.postDelayed(this, 50);
		}
	}

}

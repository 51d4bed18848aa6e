/*
 * Handles press-to-record messages. Message 3 starts recording or resumes it, 4 records a release,
 * and 5 forces success. Messages 4 and 5 forward message 2 on the activity's handler once
 * pressState is set.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.video.VideoRecorderActivity;

class RecordingHandler extends Handler {

	final RegisterInfoZeroActivity activity;

	RecordingHandler(RegisterInfoZeroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {

		case 3: {
			if (!activity.recordStarted) {
				activity.startRecordingSession(true);
			} else {
				long lastFrameTime = System.currentTimeMillis();
				// One frame interval is subtracted from the time since release; at 25 fps that is
				// 40 ms, so a 1000 ms gap adds 960.
				activity.spareDuration = lastFrameTime
						- activity.spareTimestamp
						- (long) (1.0 / activity.frameRate * 1000);
				activity.pausedMillis += activity.spareDuration;
			}
			activity.isPressed = true;
			break;
		}

		case 4: {
			activity.isPressed = false;
			activity.spareTimestamp = System.currentTimeMillis();
			// Reaching maxDurationMillis wins over the loosen threshold. Below
			// loosenThresholdMillis nothing is sent and pressState keeps its value.
			if (activity.elapsedMillis >= activity.maxDurationMillis) {
				activity.pressState = VideoRecorderActivity.TouchState.SUCCESS;
				activity.handler
						.sendEmptyMessage(2);
			} else if (activity.elapsedMillis >= activity.loosenThresholdMillis) {
				activity.pressState = VideoRecorderActivity.TouchState.CHANGE;
				activity.handler
						.sendEmptyMessage(2);
			}
			break;
		}

		case 5: {
			activity.pressState = VideoRecorderActivity.TouchState.SUCCESS;
			activity.handler
					.sendEmptyMessage(2);
			break;
		}
		}
	}

}

package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.video.VideoRecorderActivity;

/**
 * Drives recording from messages: 3 enters a frame, 4 leaves one, 5 forces success; each outcome
 * posts message 2.
 */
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
			if (!activity.recording) {
				activity.startRecording(true);
			} else {
				// A frame's duration excludes one nominal frame period; at 25 fps that is 40 ms
				// subtracted.
				activity.lastFrameTime = System.currentTimeMillis();
				activity.frameDuration = activity.lastFrameTime
						- activity.frameStartTime
						- (long) (1.0 / activity.frameRate * 1000);
				activity.totalDuration += activity.frameDuration;
			}
			activity.inFrame = true;
			break;
		}

		case 4: {
			activity.inFrame = false;
			activity.frameStartTime = System.currentTimeMillis();
			// The maximum length wins over the change threshold when both are reached.
			if (activity.elapsedSeconds >= activity.maxSeconds) {
				activity.recordResult = VideoRecorderActivity.RecordResult.SUCCESS;
				activity.handler
						.sendEmptyMessage(2);
			} else if (activity.elapsedSeconds >= activity.changeSeconds) {
				activity.recordResult = VideoRecorderActivity.RecordResult.CHANGE;
				activity.handler
						.sendEmptyMessage(2);
			}
			break;
		}

		case 5: {
			activity.recordResult = VideoRecorderActivity.RecordResult.SUCCESS;
			activity.handler
					.sendEmptyMessage(2);
			break;
		}
		}
	}

}

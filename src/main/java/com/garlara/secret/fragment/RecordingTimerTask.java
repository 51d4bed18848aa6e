/*
 * Counts recording seconds on a timer thread. Each tick posts message 1, and once recordSeconds
 * passes the timeout it sets recordState 3, posts message 5 and cancels the task.
 */
package com.garlara.secret.fragment;

import java.util.TimerTask;

import com.garlara.secret.api.UserSession;

class RecordingTimerTask extends TimerTask {
	final SystemMessageFragment fragment;

	RecordingTimerTask(SystemMessageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.recordSeconds++;
		if (fragment.recordSeconds > UserSession.timeoutSeconds) {
			fragment.recordState = 3;
			fragment.loadHandler.sendEmptyMessage(5);
			cancel();
		} else {
			fragment.loadHandler.sendEmptyMessage(1);
		}
	}
}

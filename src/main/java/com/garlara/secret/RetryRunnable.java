/*
 * Delayed task that asks the callback's activity to upload its avatars again.
 */
package com.garlara.secret;

class RetryRunnable implements Runnable {

	final RegisterInfoZeroCallback callback;

	RetryRunnable(RegisterInfoZeroCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.uploadAvatars();
	}

}

package com.garlara.secret.fragment;

/**
 * Only dismisses the record dialog, so that call can be posted or delayed on a handler.
 */
class SystemMessageUpdateRunnable implements Runnable {
	final SystemMessageFragment fragment;

	SystemMessageUpdateRunnable(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.dismissRecordDialog();
	}
}

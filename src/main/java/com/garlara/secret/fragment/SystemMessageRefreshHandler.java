package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the pull-to-refresh animation on message 0. Other codes do nothing, and the base
 * handleMessage is not called.
 */
class SystemMessageRefreshHandler extends Handler {
	final SystemMessageFragment fragment;

	SystemMessageRefreshHandler(SystemMessageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.refreshListView.onRefreshComplete();
			break;
		}
	}
}

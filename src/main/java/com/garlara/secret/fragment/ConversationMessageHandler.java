/*
 * Runs the guidance overlay steps for RecommendConversationFragment. Message 0 shows the guidance.
 * Message 1 hides the guidance stub and records through AppPrefs that it has been shown. Other
 * codes are ignored.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garlara.secret.api.AppPrefs;

class ConversationMessageHandler extends Handler {

	ConversationMessageHandler(RecommendConversationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.fragment.showGuidance();
			break;
		case 1:
			this.fragment.guidanceStub.setVisibility(View.GONE);
			AppPrefs.setGuidanceShown(this.fragment.activity, "100");
			break;
		default:
			break;
		}
	}

	private final RecommendConversationFragment fragment;
}

/*
 * Group counterpart of ForwardConversationCallback: once the conversation arrives, it posts a
 * ForwardGroupDelayedTask on a new Handler to run five seconds later, and that task sends the
 * stored text.
 */
package com.garlara.secret;

import android.os.Handler;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class ForwardGroupConversationCallback implements BaseExcutor.ResultCallback<Conversation> {
	final ForwardActivity activity;
	final String text;

	ForwardGroupConversationCallback(ForwardActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onResult(Conversation result) {
		new Handler().postDelayed(new ForwardGroupDelayedTask(this, result), 5000);
	}
}

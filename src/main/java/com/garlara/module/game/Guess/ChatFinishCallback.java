package com.garlara.module.game.Guess;

import android.widget.LinearLayout;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

/**
 * After the chat completes, hides progress, re-enables the layout and ends the round with quit type 0.
 */
class ChatFinishCallback implements BaseExcutor.ResultCallback<Chat> {
	final GameGuessActivity activity;
	final LinearLayout layout;

	ChatFinishCallback(GameGuessActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onResult(Chat result) {
        activity.hideProgress();
		layout.setEnabled(true);
        activity.eventHandler.endRound(0);
	}
}

/*
 * Sends a fixed text as a barrage message on click. SendBarrageCallback is given the same text so
 * it can show it once the send succeeds.
 */
package com.garlara.module.game.Guess;

import android.view.View;

class SendPresetClickListener implements View.OnClickListener {
	final GameGuessActivity activity;
	final String text;

	SendPresetClickListener(GameGuessActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
        activity.gameManager.sendMessage(text, new SendBarrageCallback(activity, text));
	}
}

/*
 * Delayed check that reports the current option as ready. It fires only if the session is still on
 * the same gameId, the turn user id still matches, and the activity is alive.
 */
package com.garlara.module.game.Guess;

import android.text.TextUtils;

class RevealAnswerTask implements Runnable {
	final GameSession presenter;
	final int index;
	final String answer;

	RevealAnswerTask(GameSession presenter, int index, String answer) {
		this.presenter = presenter;
		this.index = index;
		this.answer = answer;
	}

	@Override
	public void run() {
        if (index == presenter.gameId && TextUtils.equals(answer, presenter.turnUsers.userId) && presenter.isActivityAlive()) {
            presenter.listener.onOptionReady(presenter.currentOption, true);
        }
	}
}

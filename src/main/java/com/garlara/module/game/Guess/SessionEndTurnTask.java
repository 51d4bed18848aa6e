/*
 * Delayed task that ends the turn for the given user, but only if the session's gameId still
 * equals the stored index and the turn user id is unchanged.
 */
package com.garlara.module.game.Guess;

import android.text.TextUtils;

class SessionEndTurnTask implements Runnable {
	final GameSession presenter;
	final int index;
	final String answer;

	SessionEndTurnTask(GameSession presenter, int index, String answer) {
		this.presenter = presenter;
		this.index = index;
		this.answer = answer;
	}

	@Override
	public void run() {
        if (index == presenter.gameId && TextUtils.equals(answer, presenter.turnUsers.userId)) {
            presenter.endTurn(answer);
        }
	}
}

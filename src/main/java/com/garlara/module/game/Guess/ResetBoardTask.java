/*
 * Posted task that calls submitOptions on the session's requests with both arguments null.
 */
package com.garlara.module.game.Guess;

class ResetBoardTask implements Runnable {
	final GameSession presenter;

	ResetBoardTask(GameSession presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.requests.submitOptions(null, null);
	}
}

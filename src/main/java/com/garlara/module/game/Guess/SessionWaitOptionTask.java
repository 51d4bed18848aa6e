/*
 * Posted task that, when it runs, reports the error "wait for option" to the session.
 */
package com.garlara.module.game.Guess;

class SessionWaitOptionTask implements Runnable {
	final GameSession presenter;

	SessionWaitOptionTask(GameSession presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.onError("wait for option");
	}
}

/*
 * Starts the timer keyed 1001, then chooses option 0 on the session.
 */
package com.garlara.module.game.Guess;

class StartRoundTask implements Runnable {
	final GameSession presenter;

	StartRoundTask(GameSession presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
	    presenter.timer.start(Integer.valueOf(1001));
        presenter.chooseOption(0);
	}
}

/*
 * Posted task that asks the session's requests to select the option at the stored step index.
 */
package com.garlara.module.game.Guess;

class ShowStepTask implements Runnable {
	final GameSession presenter;
	final int step;

	ShowStepTask(GameSession presenter, int step) {
		this.presenter = presenter;
		this.step = step;
	}

	@Override
	public void run() {
        presenter.requests.selectOption(step);
	}
}

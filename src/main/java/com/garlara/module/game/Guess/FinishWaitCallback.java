/*
 * When a wait request completes, tells the listener the wait has finished, but only for round 1
 * and only while the activity is still alive.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.util.HttpCallback;

class FinishWaitCallback extends HttpCallback {
	final GameSession.GameRequests owner;
	final int round;

	FinishWaitCallback(GameSession.GameRequests owner, int round) {
		this.owner = owner;
		this.round = round;
	}

	@Override
	public void onComplete() {
        if (round == 1 && owner.presenter.isActivityAlive()) {
            owner.presenter.listener.onWaitFinished();
        }
	}
}

/*
 * Parses the saved-answer reply into a GameResult and hands it to the session's onGameResult,
 * together with the mode and extra strings given at creation. The saveUserGameAnswer timer starts
 * before onGameResult runs and stops in onComplete.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.GameResult;
import com.garlara.secret.util.HttpCallback;

class SessionGameResultCallback extends HttpCallback {
	final GameSession.GameRequests owner;
	final String mode;
	final String extra;

	SessionGameResultCallback(GameSession.GameRequests owner, String mode, String extra) {
		this.owner = owner;
		this.mode = mode;
		this.extra = extra;
	}

	@Override
	public void onSuccessResult(ApiResponse response, String info) {
		super.onSuccessResult(response, info);
		GameResult result = response
				.parseInfo(GameResult.class);
		owner.presenter.timer.start(ApiUrls.saveUserGameAnswer);
        owner.presenter.onGameResult(result, mode, extra);
	}

	@Override
	public void onComplete() {
		super.onComplete();
        owner.presenter.timer.stop(ApiUrls.saveUserGameAnswer);
	}

}

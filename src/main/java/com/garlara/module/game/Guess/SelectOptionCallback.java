/*
 * After the server accepts an option choice, starts the chooseGameOption timer and passes the
 * option at the stored position to the session. The position must still index the shared options
 * list. The timer is stopped in onComplete.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.util.HttpCallback;

class SelectOptionCallback extends HttpCallback {
	final GameSession.GameRequests owner;
	final int position;

	SelectOptionCallback(GameSession.GameRequests owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSuccessResult(ApiResponse response, String info) {
		super.onSuccessResult(response, info);
        owner.presenter.timer.start(ApiUrls.chooseGameOption);
        owner.presenter.onOptionSelected(owner.presenter.options.get(position));
	}

	@Override
	public void onComplete() {
		super.onComplete();
        owner.presenter.timer.stop(ApiUrls.chooseGameOption);
	}

}

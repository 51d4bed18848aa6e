/*
 * Re-enables the request button on a server error or a network failure; on success it stays
 * disabled as RequestClickListener left it. onFailure does not call the superclass handler.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class RequestCallback extends HttpCallback {
	final RequestClickListener parent;

	RequestCallback(RequestClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onServerError(ApiResponse response, String content) {
		super.onServerError(response, content);
		parent.button.setEnabled(true);
	}

	@Override
	public void onFailure(Throwable error, int errNo, String content) {
		parent.button.setEnabled(true);
	}
}

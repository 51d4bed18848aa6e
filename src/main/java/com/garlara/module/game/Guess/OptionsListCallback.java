/*
 * Receives the option list for a round and stores it in the session's shared options list. Raw
 * responses and failures are also passed to an optional delegate. A keyword marks a search
 * request; without one, a new list is ignored once flag 8 is set. The getGameOption timer starts
 * when a list is accepted and stops on completion.
 */
package com.garlara.module.game.Guess;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class OptionsListCallback extends HttpCallback {
	final GameSession.GameRequests owner;
	final HttpCallback delegate;
	final String keyword;

	OptionsListCallback(GameSession.GameRequests owner, HttpCallback delegate,
			String keyword) {
		this.owner = owner;
		this.delegate = delegate;
		this.keyword = keyword;
	}

	@Override
	public void onSuccess(Object content) {
		handleResponse((String) content);
	}

	@Override
	public void handleResponse(String content) {
		super.handleResponse(content);
		// The delegate may be null; when present it gets the raw content in addition to the
		// default handling.
		if (delegate != null) {
			delegate.handleResponse(content);
		}
	}

	@Override
	public void onSuccessResult(ApiResponse response, String info) {
		super.onSuccessResult(response, info);
		List<GameOption> options = response
				.parseInfoList(GameOption.class);
		boolean empty = TextUtils.isEmpty(keyword);
		// An empty or missing list never replaces the current options.
		if (options == null || options.size() <= 0) {
            return;
        }
        // flag 8: options already loaded; only a keyword search may replace them
        if ((owner.presenter.stateFlags & 8) != 0 && empty) {
            return;
        }
        // If the first option id matches the stored list's first id, the list counts as unchanged,
        // so it is neither replaced nor reported.
        if (owner.presenter.options.size() > 0 && owner.presenter.options.get(0).getOptionId() == options.get(0).getOptionId()) {
            return;
        }

		owner.presenter.options.clear();
		owner.presenter.options.addAll(options);
		owner.presenter.stateFlags |= 8;
        owner.presenter.timer.start(ApiUrls.getGameOption);
        if (owner.presenter.isActivityAlive()) {
            // The boolean tells the listener whether this list came from a keyword search.
            owner.presenter.listener.onOptionsLoaded(owner.presenter.options, !TextUtils.isEmpty(keyword));
        }
	}

	@Override
	public void onFailure(Throwable error, int errNo, String content) {
		super.onFailure(error, errNo, content);
		if (delegate != null) {
			delegate.onFailure(error, errNo, content);
		}
		owner.presenter.notifyMessage("请求失败，请重试");
	}

	@Override
	public void onComplete() {
		super.onComplete();
        owner.presenter.timer.stop(ApiUrls.getGameOption);
	}

}

/*
 * Receives the word options for a round. Raw replies and failures are also forwarded to an
 * optional outer callback, and a failure shows a retry toast. A new, non-empty list replaces the
 * game's options and sets flag 0x8. It also stops option polling, shows the options and schedules
 * the start. Completion lifts the ignore on the options key.
 */
package com.garlara.module.game.Guess;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class OptionListCallback
        extends HttpCallback {

    final GuessGame.GameApi api;
    final HttpCallback callback;
    final String query;

    OptionListCallback(final GuessGame.GameApi api, final HttpCallback callback, final String query) {
        super();
        this.api = api;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void onSuccess(Object obj) {
        handleResponse((String) obj);
    }

    @Override
    public void handleResponse(final String str) {
        super.handleResponse(str);
        if (callback != null) {
            callback.handleResponse(str);
        }
    }

    @Override
    public void onSuccessResult(final ApiResponse resp, final String info) {
        super.onSuccessResult(resp, info);
        final List<GameOption> options = resp.parseInfoList(GameOption.class);
        if (options == null || options.size() <= 0) {
            return;
        }
        // Once flag 0x8 is set, only a request made with a non-empty query may change the options;
        // replies to plain polls are dropped.
        if ((api.guessGame.flags & 0x8) != 0x0) {
            if (TextUtils.isEmpty(query)) {
                return;
            }
        }
        // Sameness is judged by the first option id alone. If the current list starts with id 12
        // and the reply also starts with 12, nothing changes.
        if (api.guessGame.options.size() > 0 && api.guessGame.options.get(0).getOptionId() == options.get(0).getOptionId()) {
            return;
        }
        api.guessGame.options.clear();
        api.guessGame.options.addAll(options);
        final GuessGame guessGame = api.guessGame;
        guessGame.flags |= 0x8;
        api.guessGame.timer.removeTask(ApiUrls.getGameOption);
        // The second argument is true only when this request carried a query.
        if (api.guessGame.isActivityAlive()) api.guessGame.view.showOptions(api.guessGame.options, !TextUtils.isEmpty((query)));
        api.guessGame.scheduleStart();
    }

    @Override
    public void onFailure(final Throwable t, final int errorNo, final String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (callback != null) {
            callback.onFailure(t, errorNo, strMsg);
        }
        api.guessGame.showToast("请求失败，请重试");
    }

    @Override
    public void onComplete() {
        super.onComplete();
        api.guessGame.timer.unignoreKey(ApiUrls.getGameOption);
    }
}

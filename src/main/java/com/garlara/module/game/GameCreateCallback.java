package com.garlara.module.game;

import android.content.Context;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.HttpCallback;

/**
 * Relays responses and failures to the optional caller callback, and opens the prepare screen on
 * success.
 */
class GameCreateCallback extends HttpCallback {
    final GameLauncher owner;
    final HttpCallback callback;
    final Context context2;
    final long cid;
    final Conversation conversation;
    final int categoryId;
    final int homeId;

    GameCreateCallback(GameLauncher gameLauncher, HttpCallback callback2, Context context, long cid, Conversation conversation, int categoryId, int homeId) {
        this.owner = gameLauncher;
        this.callback = callback2;
        this.context2 = context;
        this.cid = cid;
        this.conversation = conversation;
        this.categoryId = categoryId;
        this.homeId = homeId;
    }

    @Override
    public void onSuccess(Object data2) {
        // Assumes the payload is a String; any other type would throw ClassCastException.
        handleResponse((String) data2);
    }

    @Override
    public void handleResponse(String jsonData) {
        super.handleResponse(jsonData);
        // The caller's callback is optional and skipped when null.
        if (callback != null) {
            callback.handleResponse(jsonData);
        }
    }

    @Override
    public void onSuccessResult(ApiResponse response, String data) {
        super.onSuccessResult(response, data);
        // Opens the prepare screen after the base handling has run.
        owner.openPrepareActivity(context2, cid, conversation, categoryId, data);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // Sends the same request again after re-login. Each retry builds a new callback, so
        // repeated re-login prompts will loop.
        owner.requestGameCreate(context2, conversation, categoryId, homeId, callback);
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String msg2) {
        super.onFailure(error, statusCode, msg2);
        if (callback != null) {
            callback.onFailure(error, statusCode, msg2);
        }
    }
}

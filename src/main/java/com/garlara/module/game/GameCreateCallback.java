/*
 * Callback for the join-home request sent by GameLauncher.requestGameCreate. It keeps every
 * argument of that request, so it can open the prepare screen on success or resend the same
 * request after a re-login. An optional outer callback also receives the raw response and any
 * failure, and it is null-checked each time.
 */
package com.garlara.module.game;

import android.content.Context;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.HttpCallback;

class GameCreateCallback extends HttpCallback {
    final GameLauncher owner;
    final HttpCallback callback;
    final Context context;
    final long cid;
    final Conversation conversation;
    final int categoryId;
    final int homeId;

    GameCreateCallback(GameLauncher gameLauncher, HttpCallback callback, Context context, long cid, Conversation conversation, int categoryId, int homeId) {
        this.owner = gameLauncher;
        this.callback = callback;
        this.context = context;
        this.cid = cid;
        this.conversation = conversation;
        this.categoryId = categoryId;
        this.homeId = homeId;
    }

    @Override
    public void onSuccess(Object data) {
        // The success payload is cast to String, so the request must deliver its body as text.
        handleResponse((String) data);
    }

    @Override
    public void handleResponse(String jsonData) {
        super.handleResponse(jsonData);
        if (callback != null) {
            callback.handleResponse(jsonData);
        }
    }

    @Override
    public void onSuccessResult(ApiResponse response, String data) {
        super.onSuccessResult(response, data);
        // The prepare screen gets the raw response text; GameLauncher reads the room id, round,
        // creation date and create flag from it.
        owner.openPrepareActivity(context, cid, conversation, categoryId, data);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The stored homeId is resent unchanged, so a rejoin targets the same room whenever one
        // was given.
        owner.requestGameCreate(context, conversation, categoryId, homeId, callback);
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String msg) {
        super.onFailure(error, statusCode, msg);
        if (callback != null) {
            callback.onFailure(error, statusCode, msg);
        }
    }
}

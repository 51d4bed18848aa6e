/*
 * Relays a Chat result unchanged, null included, to an optional raw-typed callback held for a
 * GameExecutor. With no callback the result is dropped.
 */
package com.garlara.secret.executor;

import com.garlara.secret.entity.Chat;

class ForwardingChatCallbackA implements BaseExcutor.ResultCallback<Chat> {
    final GameExecutor owner;
    final BaseExcutor.ResultCallback callback;

    ForwardingChatCallbackA(GameExecutor owner, BaseExcutor.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Chat result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}

/*
 * Chat result callback tied to a GameExecutor; its onResult ignores whatever Chat arrives,
 * including null.
 */
package com.garlara.secret.executor;

import com.garlara.secret.entity.Chat;

class EmptyChatCallbackA implements BaseExcutor.ResultCallback<Chat> {
    final GameExecutor owner;

    EmptyChatCallbackA(GameExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Chat result) {
    }
}

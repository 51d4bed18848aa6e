/*
 * Finishes the phone-based chat lookup started in MessageRouter.route. When the executor returns a
 * conversation, it is put on the caller's intent with hasMask 0, the intent is aimed at
 * ChatActivity using the router's context, and the intent is passed to the navigation callback.
 */
package com.garlara.secret.extra;

import android.content.Intent;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class OpenChatCallback implements BaseExcutor.ResultCallback<Conversation> {
    final MessageRouter router;
    final Intent intent;
    final MessageRouter.NavigationCallback callback;

    OpenChatCallback(MessageRouter router, Intent intent, MessageRouter.NavigationCallback callback) {
        this.router = router;
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public void onResult(Conversation conversation) {
        intent.putExtra("conversation", conversation);
        intent.putExtra("hasMask", 0);
        intent.setClass(router.context, ChatActivity.class);
        callback.onNavigate(intent);
    }
}

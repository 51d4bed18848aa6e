/*
 * Receives the loaded conversation and stores it on the pending intent under "conversation". It
 * then points the intent at ChatActivity using the router's context and hands it to the navigation
 * callback, which starts the activity.
 */
package com.garlara.secret.extra;

import android.content.Intent;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class ChatOpenCallback implements BaseExcutor.ResultCallback<Conversation> {
  final MessageRouter router;
  final Intent intent;
  final MessageRouter.NavigationCallback callback;

  ChatOpenCallback(MessageRouter router, Intent intent, MessageRouter.NavigationCallback callback) {
    this.router = router;
    this.intent = intent;
    this.callback = callback;
  }

  @Override
  public void onResult(Conversation conversation) {
    this.intent.putExtra("conversation", conversation);
    this.intent.setClass(this.router.context, ChatActivity.class);
    this.callback.onNavigate(this.intent);
  }
}

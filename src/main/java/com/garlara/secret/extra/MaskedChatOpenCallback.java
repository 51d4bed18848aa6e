/*
 * Puts the loaded conversation on the intent along with a "hasMask" extra of 0, targets
 * ChatActivity through the router's context and passes the intent to the navigation callback. It
 * differs from ChatOpenCallback only by that extra.
 */
package com.garlara.secret.extra;

import android.content.Intent;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class MaskedChatOpenCallback implements BaseExcutor.ResultCallback<Conversation> {
  final MessageRouter router;
  final Intent intent;
  final MessageRouter.NavigationCallback callback;

  MaskedChatOpenCallback(MessageRouter router, Intent intent, MessageRouter.NavigationCallback callback) {
    this.router = router;
    this.intent = intent;
    this.callback = callback;
  }

  @Override
  public void onResult(Conversation conversation) {
    this.intent.putExtra("conversation", conversation);
    this.intent.putExtra("hasMask", 0);
    this.intent.setClass(this.router.context, ChatActivity.class);
    this.callback.onNavigate(this.intent);
  }
}

/*
 * Login listener that re-enters its conversation through the executor once login reports any
 * result; the result string itself is ignored.
 */
package com.garlara.secret.executor;

import com.garlara.secret.entity.Conversation;

class ConversationRefreshListener implements LoginHelper.LoginListener {
    final ConversationExecutor executor;
    final Conversation conversation;
    ConversationRefreshListener(ConversationExecutor owner,Conversation conv) {
        executor=owner;
        conversation=conv;
    }

    @Override
    public void onResult(String result) {
        executor.enterConversation(conversation);
    }
}

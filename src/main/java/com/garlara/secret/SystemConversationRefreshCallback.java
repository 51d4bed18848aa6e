/*
 * Calls the group fragment's onResume again when the executor delivers a non-null conversation.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class SystemConversationRefreshCallback implements BaseExcutor.ResultCallback<Conversation> {
    final ConversationsActivity activity;

    SystemConversationRefreshCallback(ConversationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Conversation conversation) {
        // A null result leaves the fragment untouched.
        if (conversation != null) {
            activity.groupFragment.onResume();
        }
    }
}

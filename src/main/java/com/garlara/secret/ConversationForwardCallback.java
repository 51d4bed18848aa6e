/*
 * Receives a conversation from an executor and opens Navigator.openTwofaceConversationTab in
 * WebActivity's context at the stored position.
 */
package com.garlara.secret;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class ConversationForwardCallback implements BaseExcutor.ResultCallback<Conversation>
{

    @Override
    public void onResult(Conversation conversation)
    {
        // A null result has nothing to open, so no navigation happens.
        if (conversation != null)
            Navigator.openTwofaceConversationTab(activity.context, conversation, position);
    }

    final WebActivity activity;
    final int position;

    ConversationForwardCallback( WebActivity webactivity, int i)
    {
        activity = webactivity;
        position = i;
    }
}

/*
 * Opens the conversation tab for the stored level once a conversation arrives, using the
 * activity's context.
 */
package com.garlara.secret;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class ConversationSelectListener implements BaseExcutor.ResultCallback<Conversation> {
    final LevelWebActivity activity;
    final int levelId;

    ConversationSelectListener(LevelWebActivity activity, int levelId) {
        this.activity = activity;
        this.levelId = levelId;
    }

    @Override
    public void onResult(Conversation result) {
        // A null result opens nothing and gives the user no message.
        if (result != null) {
            Navigator.openTwofaceConversationTab(activity.context, result, levelId);
        }
    }
}

/*
 * Closes the activity as soon as a conversation result arrives. The conversation itself is not
 * read, so a null result also finishes it.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class FinishCallback implements BaseExcutor.ResultCallback<Conversation> {
    final WaitingChatActivity activity;

    FinishCallback(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Conversation conversation) {
        activity.finish();
    }
}

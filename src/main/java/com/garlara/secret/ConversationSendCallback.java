/*
 * Result callback for the user action that the support-user dialog's first item requests. It
 * ignores the Conversation it receives.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class ConversationSendCallback implements BaseExcutor.ResultCallback<Conversation> {
    final  SupportUserDialogListener parent;

    ConversationSendCallback(SupportUserDialogListener parent){
        this.parent = parent;
    }


    @Override
    public void onResult(Conversation conversation) {
    }
}

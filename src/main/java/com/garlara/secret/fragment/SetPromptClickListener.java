/*
 * Records the user's agreement to the prompt on the conversation and stores it. It may then send a
 * mask request, depending on the school access check and the notify flag.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.executor.ConversationGuard;

class SetPromptClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;
    final boolean notify;

    SetPromptClickListener(ChatFragment fragment, boolean notify) {
        this.fragment = fragment;
        this.notify = notify;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        // Agreement is recorded in memory before the input type changes, then stored.
        fragment.conversation.setIsAgreePrompt(1);
        // Input type 1 is InputType.TYPE_CLASS_TEXT.
        fragment.contentEdit.setInputType(1);
        // Only the isAgreePrompt column is written, matched by the entity's keys.
        fragment.conversationDao.updateFieldsByKeys(fragment.conversation, new String[]{"isAgreePrompt"});
        int relation = ConversationGuard.checkSchoolAccess(fragment.activity, fragment.conversation);
        // sendMaskRequest(true) runs only when checkSchoolAccess returns nonzero and the listener
        // was built with notify true.
        if (relation != 0 && notify) {
            fragment.sendMaskRequest(true);
        }
    }
}

/*
 * Dialog confirm handler for a conversation's join notice: it stores the user's agreement and then
 * re-runs the school-group access check.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.DialogInterface;

import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;

final class AgreePromptClickListener implements DialogInterface.OnClickListener {
    final Conversation conversation;
    final Activity activity;

    AgreePromptClickListener(Conversation conversation, Activity activity) {
        this.conversation = conversation;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null)
            dialog.dismiss();
        conversation.setIsAgreePrompt(1);
        // Only the isAgreePrompt column is written. checkConversationEntry shows the notice only
        // while this value is 0, so the notice is skipped from then on.
        ConversationDao.getInstance().updateFieldsByKeys(conversation,
                new String[]{"isAgreePrompt"});
        // The returned 0 or 1 is dropped here, because this check is only run for the dialog it
        // may open.
        ConversationGuard.checkSchoolAccess(activity, conversation);
    }
}

/*
 * Dialog confirm handler that, when a user is signed in and the fragment has a conversation,
 * dismisses the dialog and sends the content through requestChatUser with the conversation's cid
 * and mask state.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.api.UserSession;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final ChatFragment fragment;
    final String content;

    ConfirmDeleteListener(ChatFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If either check fails it returns before dismissing, so the dialog stays open.
        if (!UserSession.hasCurrentUser() || fragment.conversation == null) {
            return;
        }
        dialog.dismiss();
        fragment.conversationExecutor.requestChatUser(content, fragment.conversation.getCid(), 3, 3, fragment.conversation.getCurrentHasMask(), null);
    }
}

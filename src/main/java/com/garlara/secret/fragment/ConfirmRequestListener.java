/*
 * Dialog confirm handler that dismisses the dialog and sends a request through imageExecutor for
 * the current conversation, passing id as a string and a RelationAskCallBack that holds this
 * listener.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class ConfirmRequestListener implements DialogInterface.OnClickListener {

    final ChatFragment fragment;
    final long id;
    final String content;

    ConfirmRequestListener(ChatFragment fragment, long id, String content) {
        this.fragment = fragment;
        this.id = id;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        // The conversation is read with no null check, so it must be set before this dialog is
        // clicked.
        fragment.imageExecutor.sendRequest(fragment.conversation.getCid(), fragment.conversation.getChildId(), "" + id, fragment.conversation.getConversationTopic(), 0,
                0, fragment.conversation.getCurrentHasMask(), new RelationAskCallBack(this));
    }
}

/*
 * Dialog confirm handler that dismisses the dialog and sends a request through imageExecutor for
 * the current conversation, passing id as a string, with the result going to an
 * AvatarUploadCallBack.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class ConfirmSendListener implements DialogInterface.OnClickListener {

    final ChatFragment fragment;
    final long id;
    final String content;

    ConfirmSendListener(ChatFragment fragment, long id, String content) {
        this.fragment = fragment;
        this.id = id;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        // Same call as the request listener except for the callback, which wraps this listener;
        // the conversation must be non-null here.
        fragment.imageExecutor.sendRequest(fragment.conversation.getCid(), fragment.conversation.getChildId(), "" + id, fragment.conversation.getConversationTopic(), 0,
                0, fragment.conversation.getCurrentHasMask(), new AvatarUploadCallBack(this));
    }
}

/*
 * Confirmation handler that closes the dialog and then asks the fragment to delete the
 * conversation captured at construction.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.entity.Conversation;

class DeleteConversationConfirmListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;
    final Conversation conversation;

    DeleteConversationConfirmListener(ChatFragment fragment, Conversation con) {
        this.fragment = fragment;
        this.conversation = con;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Dismissing first means the dialog is already gone even if deleteConversation throws.
        dialog.dismiss();
        fragment.deleteConversation(conversation);
    }
}

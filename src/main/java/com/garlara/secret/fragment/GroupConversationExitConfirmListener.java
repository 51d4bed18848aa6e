/*
 * Confirm button of the exit dialog for a managed group: it closes the dialog, runs a
 * ConversationToggleTask on the parent's conversation, then updates its conversation action with
 * the value 0.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class GroupConversationExitConfirmListener implements DialogInterface.OnClickListener {

    final GroupConversationMenuListener parent;

    GroupConversationExitConfirmListener(GroupConversationMenuListener parentListener) {
        parent = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.owner.new ConversationToggleTask().execute(parent.conversation);
        parent.owner.conversationHelper.updateConversationAction(parent.conversation, 0);
    }
}

/*
 * Dialog listener for one conversation row: choice 0 starts the activity's DeleteConversationTask
 * for that conversation, and choice 1 dismisses the dialog.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.entity.Conversation;

class ConversationDeleteClickListener implements DialogInterface.OnClickListener {

    final MyConversationsActivity conversationsActivity;
    /**
     * Row position taken when the dialog was built; it does not change while the dialog is open.
     */
    final int position;

    ConversationDeleteClickListener(MyConversationsActivity activity, int position) {
        this.conversationsActivity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // 删除
            case 0:
                // The stored position is one ahead of the index into conversations, so position 3
                // reads entry 2.
                Conversation conversation = this.conversationsActivity.conversations.get(position - 1);
                if (null != conversation) {
                    conversationsActivity.new DeleteConversationTask().execute(conversation);
                }
                break;
            case 1:
                // 取消
                dialog.dismiss();
                break;
        }
    }
}

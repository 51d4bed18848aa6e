/*
 * Confirm button listener that dismisses the dialog first. It then asks clearExecutor to
 * inviteScore for the current conversation, with ChatInviteScoreCallBack receiving the result.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class ChatDialogConfirmListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    ChatDialogConfirmListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.clearExecutor.inviteScore(fragment.conversation, new ChatInviteScoreCallBack(this));
    }
}

package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.entity.Conversation;

/**
 * "Change it" on the nickname tip: the tip closes and the input dialog for a new nickname opens.
 */
class NicknameTipConfirmListener implements DialogInterface.OnClickListener {
    private final ChatFragment fragment;
    private final Conversation conversation;

    NicknameTipConfirmListener(ChatFragment fragment, Conversation conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.showNicknameInputDialog(conversation);
    }
}

package com.garlara.secret.fragment;

import android.content.DialogInterface;

class RemoveAvatarListener implements DialogInterface.OnClickListener {

    final ChatFragment fragment;
    final String uid;

    RemoveAvatarListener(ChatFragment fragment, String uid) {
        this.fragment = fragment;
        this.uid = uid;
    }

    /**
     * Plays the hand-holding animation between uid's avatar and the conversation's avatar. Assumes
     * conversation is non-null.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.appState.showQianshou(uid, fragment.conversation.getAvatar());
    }
}

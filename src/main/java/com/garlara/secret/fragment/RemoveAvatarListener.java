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
     * Removes the conversation's current avatar for uid. Assumes conversation is non-null.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.appState.removeAvatar(uid, fragment.conversation.getAvatar());
    }
}

package com.garlara.secret.fragment;

import android.content.DialogInterface;

class SaveAvatarListener implements DialogInterface.OnClickListener {

    final ChatFragment fragment;
    final String uid;

    SaveAvatarListener(ChatFragment fragment, String uid) {
        this.fragment = fragment;
        this.uid = uid;
    }

    /**
     * Saves the conversation's current avatar under uid. Assumes conversation is non-null.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.appState.saveAvatar(uid, fragment.conversation.getAvatar());
    }
}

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
     * Plays the wink (leer) animation between uid's avatar and the conversation's avatar. Assumes
     * conversation is non-null.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.appState.showLeer(uid, fragment.conversation.getAvatar());
    }
}

package com.garlara.secret.fragment;

import android.content.DialogInterface;

/**
 * "Keep it" on the nickname tip: the dialog closes and the conversation keeps its nickname.
 */
class NicknameTipCancelListener implements DialogInterface.OnClickListener {
    private final ChatFragment fragment;

    NicknameTipCancelListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

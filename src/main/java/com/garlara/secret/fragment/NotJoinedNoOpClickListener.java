/*
 * Dialog button handler whose onClick does nothing; any closing of the dialog is left to the
 * dialog itself.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class NotJoinedNoOpClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    NotJoinedNoOpClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}

/*
 * Dialog button listener with an empty onClick, so any effect of the click comes from the dialog
 * itself.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    NoOpClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

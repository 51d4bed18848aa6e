/*
 * Dialog click handler whose onClick ignores both the dialog and the button index, taking no
 * action.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class InviteContactNoopDialogListener implements DialogInterface.OnClickListener {

    final InviteContactFriendFragment fragment;

    InviteContactNoopDialogListener(InviteContactFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // noop
    }

}

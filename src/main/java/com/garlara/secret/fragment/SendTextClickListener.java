/*
 * Search dialog button listener. It first keeps the dialog open with preventDismiss, then runs
 * searchChats on the entered text only if isValidTimeLimit accepts it. Rejected input leaves the
 * dialog open.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.garlara.framework.base.DialogUtils;

class SendTextClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;
    final EditText input;

    SendTextClickListener(ChatFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtils.preventDismiss(dialog);
        String characters = input.getText().toString();
        if (fragment.isValidTimeLimit(characters)) {
            fragment.searchChats(characters, dialog);
        }
    }
}

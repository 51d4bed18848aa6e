/*
 * Opens UserCardActivity for the current conversation when the dialog button is clicked, passing
 * the conversation's cid under the extra "cid". Which button was pressed is not checked.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.UserCardActivity;

class ChatUserCardDialogListener implements DialogInterface.OnClickListener {

    private final ChatFragment fragment;

    ChatUserCardDialogListener(final ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.activity, UserCardActivity.class);
        intent.putExtra("cid", fragment.conversation.getCid());
        fragment.startActivity(intent);
    }
}

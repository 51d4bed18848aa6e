/*
 * Dialog button handler that, for any button index, calls the chat fragment's sendMaskRequest with
 * false.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class ChatCancelClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    ChatCancelClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        fragment.sendMaskRequest(false);
    }
}

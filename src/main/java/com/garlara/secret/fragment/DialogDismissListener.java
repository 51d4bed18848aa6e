/*
 * Dialog button listener that dismisses the dialog, then clears the stored conversation URL
 * through ConversationLinks.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.api.ConversationLinks;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    DialogDismissListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ConversationLinks.clearConversationUrl();
    }
}

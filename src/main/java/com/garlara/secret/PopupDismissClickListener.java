/*
 * Dialog button handler that always dismisses the dialog and reloads conversations only for the
 * positive button.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class PopupDismissClickListener implements DialogInterface.OnClickListener {
    final ConversationsActivity activity;

    PopupDismissClickListener(ConversationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.loadConversations();
        }
    }
}

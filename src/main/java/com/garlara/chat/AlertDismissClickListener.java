/*
 * Click listener that closes the alert dialog if it is still showing, then asks the owning side
 * panel to show its test questions.
 */
package com.garlara.chat;

import android.app.AlertDialog;
import android.view.View;

class AlertDismissClickListener implements View.OnClickListener {
    final ChatSidePanel owner;
    final AlertDialog dialog;

    AlertDismissClickListener(ChatSidePanel chatSidePanel, AlertDialog dialog) {
        this.owner = chatSidePanel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing())
            dialog.dismiss();
        owner.showTestQuestions();
    }
}

/*
 * Dialog button listener that only calls DialogUtils.allowDismiss on the clicked dialog. It does
 * not dismiss the dialog itself.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.framework.base.DialogUtils;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    CancelDialogClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtils.allowDismiss(dialog);
    }
}

/*
 * Cancel button of the withdrawal notice: it only dismisses, and since codeSent stays false,
 * WithdrawDismissListener then finishes the activity.
 */
package com.garlara.secret.module.pay;

import android.content.DialogInterface;

class WithdrawCancelListener implements DialogInterface.OnClickListener {
    final WithdrawCallback owner;

    WithdrawCancelListener(WithdrawCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

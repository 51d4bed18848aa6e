/*
 * Confirm button of the withdrawal notice; codeSent is set before dismiss because dismissing fires
 * WithdrawDismissListener, which finishes the activity unless the flag is true.
 */
package com.garlara.secret.module.pay;

import android.content.DialogInterface;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {
    final WithdrawCallback owner;

    WithdrawConfirmListener(WithdrawCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.codeSent = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

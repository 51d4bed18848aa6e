/*
 * Closes the withdrawal screen whenever the notice is dismissed without confirmation, with
 * codeSent as the only sign of acceptance.
 */
package com.garlara.secret.module.pay;

import android.content.DialogInterface;

class WithdrawDismissListener implements DialogInterface.OnDismissListener {
    final WithdrawCallback owner;

    WithdrawDismissListener(WithdrawCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!owner.activity.codeSent) {
            owner.activity.finish();
        }
    }
}

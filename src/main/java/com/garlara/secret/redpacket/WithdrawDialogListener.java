/*
 * Confirms a withdrawal by passing the amount fixed when the dialog was built and the activity's
 * current alipayAccount to DrawCashActivity.withdraw; the clicked button index is not checked.
 */
package com.garlara.secret.redpacket;

import android.content.DialogInterface;

class WithdrawDialogListener implements android.content.DialogInterface.OnClickListener {
    final DrawCashActivity activity;
    final String amount;

    WithdrawDialogListener(DrawCashActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.withdraw(activity.alipayAccount, amount);
    }
}

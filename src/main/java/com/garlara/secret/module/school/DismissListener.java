package com.garlara.secret.module.school;

import android.content.DialogInterface;

/**
 * Cancelling the payment notice only closes it; nothing is signed.
 */
class DismissListener implements DialogInterface.OnClickListener {
    final PayNoticeCallback callback;

    DismissListener(PayNoticeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

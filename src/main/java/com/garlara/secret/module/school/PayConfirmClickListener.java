/*
 * Confirm button of the pay notice dialog: it dismisses the dialog and sets signRequired on the
 * detail activity reached through the callback. joinAction starts only after the flag is set, so
 * that call sees it.
 */
package com.garlara.secret.module.school;

import android.content.DialogInterface;

class PayConfirmClickListener implements DialogInterface.OnClickListener {

    final PayNoticeCallback callback;

    PayConfirmClickListener(PayNoticeCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) dialog.dismiss();
        callback.activity.signRequired = true;
        callback.activity.joinAction();
    }
}

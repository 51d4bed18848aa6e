/*
 * Dialog confirm handler that dismisses the dialog, then submits the current background's sbid
 * through the activity's executor. The ExchangeResultCallback it passes reaches the activity
 * through this listener.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ExchangeConfirmListener implements DialogInterface.OnClickListener {
    final BackgroudExchangeActivity activity;

    ExchangeConfirmListener(BackgroudExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.executor.submitSbid(activity.current.getSbid(), new ExchangeResultCallback(this));
    }
}

/*
 * Dialog button handler for BackgroudExchangeActivity; it only dismisses its dialog and leaves the
 * activity's state unchanged.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ExchangeCancelListener implements DialogInterface.OnClickListener {
    final BackgroudExchangeActivity activity;

    ExchangeCancelListener(BackgroudExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

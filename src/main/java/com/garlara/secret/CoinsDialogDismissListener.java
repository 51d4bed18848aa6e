/*
 * However the coin-shortage dialog closes, the dice game moves on to the next round through the
 * confirm chain's activity.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class CoinsDialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    final ConfirmResultCallback callback;

    CoinsDialogDismissListener(ConfirmResultCallback confirmResultCallback) {
        callback = confirmResultCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        callback.clickListener.activity.goToNextRound();
    }
}

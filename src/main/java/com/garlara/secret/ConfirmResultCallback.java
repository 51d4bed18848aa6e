/*
 * Turns the load-home reply into one of three outcomes. Success returns resultIntent as RESULT_OK
 * and closes the game. Code 6014 opens a coin-shortage dialog, and the round advances when that
 * dialog is dismissed. Any other code toasts the message and advances right away.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.FaceCoinExecutor;

class ConfirmResultCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final ConfirmClickListener clickListener;

    ConfirmResultCallback(ConfirmClickListener confirmClickListener) {
        clickListener = confirmClickListener;
    }

    @Override
    public void onResult(final String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            clickListener.activity.setResult(Activity.RESULT_OK, clickListener.resultIntent);
            clickListener.activity.finish();
        } else if (response.isCode6014()) {
            // Falls back to 90 when the info has no coinsGap field.
            int coinsGap = response.getInt("coinsGap", response.getInfo(), 90);
            new FaceCoinExecutor(clickListener.activity.hostActivity).showCoinShortageDialog(true, coinsGap).setOnDismissListener(new CoinsDialogDismissListener(this));
        } else {
            clickListener.activity.showToast(response.getCodeMsg());
            clickListener.activity.goToNextRound();
        }
    }
}

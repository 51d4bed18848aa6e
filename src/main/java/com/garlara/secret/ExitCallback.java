/*
 * Handles the server's answer to leaving the game: success returns RESULT_OK with the intent from
 * ExitClickListener and closes the screen. Error code 6014 opens a coin shortage dialog whose
 * dismissal closes both game screens; any other error is shown as a toast.
 */
package com.garlara.secret;

import android.app.Activity;
import android.app.Dialog;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.FaceCoinExecutor;

class ExitCallback implements BaseExcutor.ResultCallback<String> {
    final ExitClickListener parent;

    ExitCallback(ExitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if(response.isCodeOk()) {
            parent.activity.setResult(Activity.RESULT_OK, parent.intent);
            parent.activity.finish();
        } else {
            if(response.isCode6014()) {
                // coinsGap is read from the info payload and falls back to 75 when absent.
                int coinsGap = response.getInt("coinsGap", response.getInfo(), 75);
                FaceCoinExecutor executor = new FaceCoinExecutor(parent.activity.activity);
                Dialog dialog = executor.showCoinShortageDialog(true, coinsGap);
                // The screens close only after the user dismisses the shortage dialog.
                dialog.setOnDismissListener(new ExitDialogDismissListener(this));
            } else {
                parent.activity.showToast(response.getCodeMsg());
            }
        }

    }
}

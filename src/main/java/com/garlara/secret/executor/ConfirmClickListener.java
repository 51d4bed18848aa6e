/*
 * Dialog button listener that dismisses the dialog first and then asks the coin executor to open
 * the coin payment page.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final FaceCoinExecutor owner;

    ConfirmClickListener(FaceCoinExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int witch) {
        dialogInterface.dismiss();
        owner.openCoinPayPage();
    }
}

/*
 * Dialog button listener that dismisses the dialog and opens the coin payment screen. It passes
 * isAutoExchange so that screen knows whether to exchange automatically.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.FaceCoinPayActivity;

class FaceCoinPayClickListener implements DialogInterface.OnClickListener {
    final FaceCoinExecutor owner;
    final boolean autoExchange;

    FaceCoinPayClickListener(FaceCoinExecutor owner, boolean autoExchange) {
        this.owner = owner;
        this.autoExchange = autoExchange;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int witch) {
        dialogInterface.dismiss();
        Intent intent = new Intent(owner.activity, FaceCoinPayActivity.class);
        intent.putExtra("isAutoExchange", autoExchange);
        // NEW_TASK allows the start from a non-activity context, and CLEAR_TOP reuses an existing
        // payment screen by clearing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(intent);
    }
}

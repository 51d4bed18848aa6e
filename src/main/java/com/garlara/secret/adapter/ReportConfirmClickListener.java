/*
 * Confirms refusing a chat request. The dialog is dismissed for any button, and only the positive
 * button sends dealRequest with a RefuseResultCallback.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class ReportConfirmClickListener implements DialogInterface.OnClickListener {
    final ApplyChatRequestAdapter.RejectClickListener pending;

    ReportConfirmClickListener(ApplyChatRequestAdapter.RejectClickListener pending) {
        this.pending = pending;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The 1 passed to dealRequest is the action code used for this refusal.
            pending.adapter.requestExecutor.dealRequest(pending.request.getRequestId(), 1, new RefuseResultCallback(this));
        }
    }
}

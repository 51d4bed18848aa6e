/*
 * Closes the dialog whose button was pressed and does nothing else. The stored QRCodeScanActivity
 * is never read.
 */
package com.garlara.secret;

import android.content.DialogInterface;

/**
 * Click listener that dismisses the dialog.
 */
class QRScanDismissListener implements DialogInterface.OnClickListener {
    final QRCodeScanActivity activity;

    QRScanDismissListener(QRCodeScanActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null dialog is skipped instead of being dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

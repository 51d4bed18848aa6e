/*
 * Dialog button handler that closes the dialog and then opens FacesMoneyGoActivity from the album
 * scan screen.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class AlbumScanDialogListener implements DialogInterface.OnClickListener {
    final AlbumScanActivity activity;

    AlbumScanDialogListener(AlbumScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(FacesMoneyGoActivity.class);
    }
}

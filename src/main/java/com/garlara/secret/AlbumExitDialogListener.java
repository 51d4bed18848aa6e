/*
 * Closes the album scan screen when any button of the dialog it is attached to is pressed, since
 * the button index is not checked.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class AlbumExitDialogListener implements DialogInterface.OnClickListener {
    final AlbumScanActivity activity;

    AlbumExitDialogListener(AlbumScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            this.activity.finish();
    }
}

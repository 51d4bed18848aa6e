/*
 * Dialog handler that dismisses the dialog and asks BackgroudExchangeActivity to download the
 * image sound of its current background.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ImageSoundDialogListener implements DialogInterface.OnClickListener {
    final BackgroudExchangeActivity activity;

    ImageSoundDialogListener(BackgroudExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.downloadSound(activity.current.getImageSound());
    }
}

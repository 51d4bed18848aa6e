/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final GameBoyGirlActivity activity;

    DismissClickListener(GameBoyGirlActivity gameBoyGirlActivity) {
        activity = gameBoyGirlActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

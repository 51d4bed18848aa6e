/*
 * Dismisses the dialog on every click and opens the default recommend screen only when the
 * positive button was pressed.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.Navigator;

class LevelWebDialogListener implements DialogInterface.OnClickListener {
    final LevelWebActivity activity;

    LevelWebDialogListener(LevelWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Navigator.openRecommendDefault(activity);
        }
    }
}

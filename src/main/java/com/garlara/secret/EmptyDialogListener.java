/*
 * Dialog button handler for BlacklistActivity that ignores the click and only holds a reference to
 * the activity.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final BlacklistActivity activity;

    EmptyDialogListener(BlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

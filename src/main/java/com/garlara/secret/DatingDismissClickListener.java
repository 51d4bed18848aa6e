/*
 * Dialog button handler that only dismisses the dialog; the stored activity is not used.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class DatingDismissClickListener implements DialogInterface.OnClickListener {
    final DatingHomeActivity activity;

    DatingDismissClickListener(DatingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

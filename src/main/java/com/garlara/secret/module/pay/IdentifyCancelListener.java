/*
 * Cancel button of the identification notice: it only dismisses, and since loading stays false,
 * IdentifyDismissListener then finishes the activity.
 */
package com.garlara.secret.module.pay;

import android.content.DialogInterface;

class IdentifyCancelListener implements DialogInterface.OnClickListener {
    final UserIdentifyCallback owner;

    IdentifyCancelListener(UserIdentifyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

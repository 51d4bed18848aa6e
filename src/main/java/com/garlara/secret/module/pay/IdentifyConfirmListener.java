/*
 * Confirm button of the identification notice; loading is set before dismiss because dismissing
 * fires IdentifyDismissListener, which finishes the activity unless the flag is true.
 */
package com.garlara.secret.module.pay;

import android.content.DialogInterface;

class IdentifyConfirmListener implements DialogInterface.OnClickListener {
    final UserIdentifyCallback owner;

    IdentifyConfirmListener(UserIdentifyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.loading = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

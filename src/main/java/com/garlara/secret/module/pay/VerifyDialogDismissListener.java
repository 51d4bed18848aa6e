/*
 * Button handler for the failed-verification prompt; it only closes the dialog, so the user stays
 * on the form to correct the details.
 */
package com.garlara.secret.module.pay;

import android.content.DialogInterface;

class VerifyDialogDismissListener implements DialogInterface.OnClickListener {
    final CreditVerifyResultHandler owner;

    VerifyDialogDismissListener(CreditVerifyResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

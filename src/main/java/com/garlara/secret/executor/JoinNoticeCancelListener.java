/*
 * Cancel button of the join notice. It only closes the dialog and stores no agreement.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

final class JoinNoticeCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

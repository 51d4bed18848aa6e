/*
 * Dialog button handler that dismisses the dialog and starts FindPasswordFirstActivity with an
 * explicit intent built from the registration activity's context.
 */
package com.garlara.secret;

import android.content.DialogInterface;
import android.content.Intent;

class FindPasswordDialogListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    FindPasswordDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity.context, FindPasswordFirstActivity.class);
        this.activity.startActivity(intent);
    }
}

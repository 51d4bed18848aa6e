/*
 * Only dismisses the given dialog on click and skips a null dialog; unlike the chained variant, it
 * starts no further action.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.view.View;

class MaskStoreDismissListener implements View.OnClickListener {
    final MaskStoreActivity activity;
    final AlertDialog dialog;

    MaskStoreDismissListener(MaskStoreActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

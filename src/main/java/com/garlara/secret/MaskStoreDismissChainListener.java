/*
 * Closes the dialog first and then forwards the same click to the wrapped listener, so the
 * follow-up action runs with the dialog gone. Either reference may be null and is then skipped.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.view.View;

class MaskStoreDismissChainListener implements View.OnClickListener {
    final MaskStoreActivity activity;
    final AlertDialog dialog;
    final View.OnClickListener listener;

    MaskStoreDismissChainListener(MaskStoreActivity activity, AlertDialog dialog, View.OnClickListener listener) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}

/*
 * Dialog button handler that closes the dialog it is attached to and does nothing else.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final GiftAdapter adapter;

    DismissListener(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * A dialog button listener that just dismisses the dialog it was pressed in; it never reads the
 * stored adapter.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final RelationAskAdapter adapter;

    DismissDialogListener(RelationAskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

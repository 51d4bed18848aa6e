/*
 * Confirm button handler: the dialog is closed first, and the adapter then deletes whatever rows
 * are currently selected.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class MyCollectConfirmListener implements DialogInterface.OnClickListener {

    final MyCollectFragment owner;

    MyCollectConfirmListener(MyCollectFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.collectAdapter.deleteSelected();
    }
}

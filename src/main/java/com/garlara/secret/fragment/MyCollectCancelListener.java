/*
 * Dialog button handler that only dismisses the dialog; nothing in the owner fragment is changed.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class MyCollectCancelListener implements DialogInterface.OnClickListener {

    final MyCollectFragment owner;

    MyCollectCancelListener(MyCollectFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

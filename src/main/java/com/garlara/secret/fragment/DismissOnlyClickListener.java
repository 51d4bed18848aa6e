/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed, and does
 * nothing else to the fragment.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class DismissOnlyClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    DismissOnlyClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}

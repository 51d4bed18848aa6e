/*
 * Dialog button handler that dismisses its dialog whichever button is pressed.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final ChatAdapter adapter;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    DialogDismissListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Dialog button handler that only dismisses the dialog; the stored fragment is not used.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
        DismissDialogListener(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    
final ChatFragment fragment;
}

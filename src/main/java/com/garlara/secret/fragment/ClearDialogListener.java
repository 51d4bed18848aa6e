/*
 * Dialog button handler that dismisses the dialog, then calls the fragment's sendGroupCard; the
 * button index is ignored.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class ClearDialogListener implements android.content.DialogInterface.OnClickListener {
        ClearDialogListener(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            fragment.sendGroupCard();
        }
    
final ChatFragment fragment;
}

/*
 * Dialog button handler that dismisses the dialog and applies a preset time limit, using the
 * minutes value given at construction.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
        ConfirmDialogListener(ChatFragment fragment, int i) {
            this.fragment = fragment;
            minutes = i;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Passes 1 as the second argument, whereas ValidateInputListener passes 0 for a value
            // the user typed.
            fragment.setTimeLimit(minutes, 1);
        }
    
final ChatFragment fragment;
final int minutes;
}

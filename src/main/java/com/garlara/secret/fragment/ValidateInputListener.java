/*
 * Dialog button handler that checks the typed time limit. A valid value closes the dialog, shows
 * result 1 and sets the limit; an invalid one shows result 2 and leaves the dialog open.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.EditText;

import com.garlara.view.CuystomAlertDialog;

class ValidateInputListener implements View.OnClickListener {
        ValidateInputListener(ChatFragment fragment, EditText editText, CuystomAlertDialog customAlertDialog) {
            this.fragment = fragment;
            text = editText;
            dialog = customAlertDialog;
        }

        @Override
        public void onClick(View paramView) {
            String input = text.getText().toString();
            if (fragment.isValidTimeLimit(input)) {
                dialog.dismiss();
                fragment.showTimeLimitResult(1);
                // parseInt relies on isValidTimeLimit having accepted the text. It passes 0 as the
                // second argument, where ConfirmDialogListener passes 1.
                fragment.setTimeLimit(Integer.parseInt(input), 0);
                return;
            }
            fragment.showTimeLimitResult(2);
        }
    
final ChatFragment fragment;
final EditText text;
final CuystomAlertDialog dialog;
}

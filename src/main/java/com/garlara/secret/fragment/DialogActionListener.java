/*
 * Click handler for a custom dialog's button that dismisses that dialog and then opens the
 * fragment's time picker.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.view.CuystomAlertDialog;

class DialogActionListener implements View.OnClickListener {
        DialogActionListener(ChatFragment fragment, CuystomAlertDialog customAlertDialog) {
            this.fragment = fragment;
            dialog = customAlertDialog;
        }

        @Override
        public void onClick(View v) {
            // Dismisses the dialog given at construction, not the view that was clicked.
            dialog.dismiss();
            fragment.showTimePicker();
        }
    
final ChatFragment fragment;
final CuystomAlertDialog dialog;
}

/*
 * Dismisses the dialog it is attached to on any button click, ignoring which.
 */
package com.garlara.secret.api;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
}

/*
 * Dialog button handler that closes its dialog and does nothing else.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
   final SpeakExecutor owner;

   DismissClickListener(SpeakExecutor owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
   }
}

/*
 * Pay button of the first pay dialog: it closes that dialog and opens the confirmation dialog, so
 * paying takes two taps.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class PayClickListener implements android.content.DialogInterface.OnClickListener {
   final ConversationPayExecutor owner;

   PayClickListener(ConversationPayExecutor owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
      this.owner.showPayConfirm();
   }
}

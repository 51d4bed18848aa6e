/*
 * Positive button of the pay confirmation dialog: it closes the dialog and then has the owning
 * executor send the pay request.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class ConfirmPayClickListener implements android.content.DialogInterface.OnClickListener {
   final ConversationPayExecutor owner;

   ConfirmPayClickListener(ConversationPayExecutor owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
      this.owner.requestPay();
   }
}

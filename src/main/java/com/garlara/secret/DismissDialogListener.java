/*
 * Dialog button listener whose only effect is to dismiss the clicked dialog when it is not null.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
   final FaceMoneyPacketActivity activity;

   DismissDialogListener(FaceMoneyPacketActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if(dialog != null) {
         dialog.dismiss();
      }

   }
}

/*
 * Button of ConversationPayExecutor's insufficient dialog: it closes the dialog and opens a fixed
 * web page through Navigator, passing false and a fixed title.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.secret.api.Navigator;

class GuideClickListener implements android.content.DialogInterface.OnClickListener {
   final ConversationPayExecutor owner;

   GuideClickListener(ConversationPayExecutor owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
      String url = "http://m.app.example/app/moneytask/";
      Navigator.openWebShared(this.owner.activity, url, false, "攻略");
   }
}

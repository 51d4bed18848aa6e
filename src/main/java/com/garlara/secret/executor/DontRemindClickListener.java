/*
 * Stores pay status -1 for the current conversation, writing only that field, so
 * ConversationPayExecutor.fetchPayStatus, which requests only while the status is 0, no longer
 * asks the server.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.secret.entity.ConversationConfig;

class DontRemindClickListener implements android.content.DialogInterface.OnClickListener {
   final ConversationPayExecutor owner;

   DontRemindClickListener(ConversationPayExecutor owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialogInterface, int i) {
      ConversationConfig config = this.owner.conversation.getConfig(this.owner.activity);
      config.setPayStatus(-1);
      this.owner.dataManager.updateFields(config, new String[]{"payStatus"});
   }
}

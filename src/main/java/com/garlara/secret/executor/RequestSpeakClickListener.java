/*
 * Confirm button of the speak-permission dialog: it closes the dialog and then has
 * SpeakExecutor.requestSpeak send a speak request to the host of the stored conversation.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.secret.entity.Conversation;

class RequestSpeakClickListener implements android.content.DialogInterface.OnClickListener {
   final SpeakExecutor owner;
   final Conversation conversation;

   RequestSpeakClickListener(SpeakExecutor owner, Conversation conversation) {
      this.owner = owner;
      this.conversation = conversation;
   }

   public void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
      this.owner.requestSpeak(this.conversation);
   }
}

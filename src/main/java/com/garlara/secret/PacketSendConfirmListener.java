/*
 * Dialog confirm listener that dismisses the dialog and then calls sendPacket with 26 followed by
 * the type, amount and conversation captured at construction. dialog must not be null, as it is
 * dismissed without a check.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.entity.Conversation;

class PacketSendConfirmListener implements DialogInterface.OnClickListener {
   final FaceMoneyPacketActivity activity;
   final int type;
   final int amount;
   final Conversation conversation;

   PacketSendConfirmListener(FaceMoneyPacketActivity activity, int type, int amount, Conversation conversation) {
      this.activity = activity;
      this.type = type;
      this.amount = amount;
      this.conversation = conversation;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.activity.sendPacket(26, this.type, this.amount, this.conversation);
   }
}

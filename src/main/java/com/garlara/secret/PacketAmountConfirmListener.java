/*
 * Confirms sending a packet of a fixed amount: it dismisses the dialog, then calls
 * showDiamondShortage when extraCount is below amount, or otherwise sendPacket with 48, a count
 * read from packetCountInput, the amount and the conversation.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.framework.util.NumberParser;

class PacketAmountConfirmListener implements DialogInterface.OnClickListener {
   final FaceMoneyPacketSendCallBack owner;
   final int amount;

   PacketAmountConfirmListener(FaceMoneyPacketSendCallBack owner, int amount) {
      this.owner = owner;
      this.amount = amount;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if(dialog != null) {
         dialog.dismiss();
      }

      if(this.owner.activity.extraCount < this.amount) {
         this.owner.activity.showDiamondShortage();
      } else {
         int count = NumberParser.parseIntValue(this.owner.activity.packetCountInput);
         // Chat mode 1, or a count of zero or less, sends one packet; for example an input of 0
         // becomes 1, while 5 in another mode stays 5.
         if(this.owner.activity.chatMode == 1 || count <= 0) {
            count = 1;
         }

         this.owner.activity.sendPacket(48, count, this.amount, this.owner.activity.conversation);
      }

   }
}

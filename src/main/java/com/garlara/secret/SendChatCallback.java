/*
 * On a sent chat result it shows a sent-success toast and finishes FaceMoneyPacketActivity; the
 * Chat itself is not read.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class SendChatCallback implements BaseExcutor.ResultCallback<Chat> {
   final FaceMoneyPacketActivity activity;

   SendChatCallback(FaceMoneyPacketActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(Chat result) {
      this.activity.showToast("发送成功");
      this.activity.finish();
   }
}

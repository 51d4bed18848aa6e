/*
 * Wraps a resend for MessageSender: on a successful result the parsed ApiResponse, not the raw
 * string, goes to the optional callback; after a re-login the same conversation, chat and callback
 * are passed to sendUserTest again.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.HttpHandler;

class ResendCallBack extends HttpHandler {
   final MessageSender owner;
   final BaseExcutor.ResultCallback callback;
   final Conversation conversation;
   final Chat chat;

   ResendCallBack(MessageSender messageSender, BaseExcutor.ResultCallback resultCallback, Conversation conversation, Chat chat) {
      this.owner = messageSender;
      this.callback = resultCallback;
      this.conversation = conversation;
      this.chat = chat;
   }

   public void onSuccessResult(ApiResponse result, String responseString) {
      super.onSuccessResult(result, responseString);
      // A null callback is allowed and simply skipped.
      if(this.callback != null) {
         this.callback.onResult(result);
      }

   }

   public void onReLogin() {
      super.onReLogin();
      this.owner.sendUserTest(this.conversation, this.chat, this.callback);
   }
}

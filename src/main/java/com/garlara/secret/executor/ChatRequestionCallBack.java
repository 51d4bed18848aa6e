/*
 * Handles the reply to a chat question request: on an OK reply whose parsed question has an answer
 * list that passes isListNotEmpty, the answers are shuffled and the owner's question dialog is
 * shown for the stored conversation.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ChatRequestion;
import com.garlara.secret.entity.Conversation;

import java.util.Collections;

import net.tsz.afinal.http.AjaxCallBack;

class ChatRequestionCallBack extends AjaxCallBack {
   final MessageSender owner;
   final Conversation conversation;

   ChatRequestionCallBack(MessageSender messageSender, Conversation conversation) {
      this.owner = messageSender;
      this.conversation = conversation;
   }

   public void onSuccess(Object t) {
      this.onResponse((String)t);
   }

   public void onFailure(Throwable t, int errorNo, String strMsg) {
      super.onFailure(t, errorNo, strMsg);
   }

   public void onResponse(String strResult) {
      super.onSuccess(strResult);
      ApiResponse result = new ApiResponse(strResult);
      if(result.isCodeOk()) {
         ChatRequestion chatRequestion = result.parseInfo(ChatRequestion.class);
         // A null parse, a non-OK code or an empty answer list ends without any dialog.
         if(chatRequestion != null && ImageUtils.isListNotEmpty(chatRequestion.getAnswers())) {
            if(ImageUtils.isListNotEmpty(chatRequestion.getAnswers())) {
               // The shuffle reorders the parsed list itself, so anything that reads getAnswers()
               // afterwards sees the random order.
               Collections.shuffle(chatRequestion.getAnswers());
            }

            this.owner.showQuestionDialog(this.conversation, chatRequestion);
         }
      }

   }
}

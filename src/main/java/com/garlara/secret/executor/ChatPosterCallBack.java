/*
 * Handles the server reply to posting a chat. On an OK code, the local record matching this chat's
 * cid, childId and chatIndex is deleted and replaced by the chat the server returns, which is then
 * added to the open chat screen if there is one.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;

import net.tsz.afinal.http.AjaxCallBack;

class ChatPosterCallBack extends AjaxCallBack {
   final MessageSender owner;
   final Chat chat;

   ChatPosterCallBack(MessageSender messageSender, Chat chat) {
      this.owner = messageSender;
      this.chat = chat;
   }

   public void onSuccess(Object t) {
      this.onResponse((String)t);
   }

   public void onResponse(String strResult) {
      super.onSuccess(strResult);
      ApiResponse result = new ApiResponse(strResult);
      if(result.isCodeOk()) {
         this.owner.chatDao.deleteByKeys(this.chat, "cid", "childId", "chatIndex");
         Chat chat = result.parseInfo(Chat.class);
         // An OK reply whose info does not parse into a Chat leaves the local record deleted and
         // adds nothing.
         if(chat != null) {
            this.owner.chatDao.save(chat);
            chat.setPosterId(UserSession.getCurrentUserId());
            if(this.owner.chatActivity != null) {
               this.owner.chatActivity.getChatFragment().addChat(chat);
            }
         }
      }

   }
}

package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;

import net.tsz.afinal.http.AjaxCallBack;

class AvatarUpdateCallBack extends BaseExcutor.UCallBack {
   final MessageSender owner;
   final Chat chat;
   final String avatar;
   final Conversation conversation;
   final AjaxCallBack callback;

   AvatarUpdateCallBack(MessageSender messageSender, boolean showProgress, Chat chat, String avatar, Conversation conversation, AjaxCallBack callback) {
      messageSender.super(showProgress);
      this.owner = messageSender;
      this.chat = chat;
      this.avatar = avatar;
      this.conversation = conversation;
      this.callback = callback;
   }

   public void onSuccess(Object t) {
      this.handleResponse((String)t);
   }

   public void onFailure(Throwable t, int errorNo, String strMsg) {
      super.onFailure(t, errorNo, strMsg);
   }

   /**
    * Applies the avatar only when the server accepted it: chat and conversation are both updated
    * and saved before the callback is notified. The callback gets the server's answer either way.
    */
   public void handleResponse(String strResult) {
      super.handleResponse(strResult);
      if (new ApiResponse(strResult).isCodeOk()) {
         this.chat.setAvatar(this.avatar);
         this.owner.chatDao.updateAvatar(this.chat);
         this.conversation.setAvatar(this.avatar);
         this.owner.conversationDao.updateAvatar(this.conversation);
      }
      // The callback must not be null, because it is called without a check.
      this.callback.onSuccess(strResult);
   }
}

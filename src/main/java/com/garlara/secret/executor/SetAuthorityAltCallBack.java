/*
 * Applies a new authority to a conversation only after the server confirms it: on an OK code the
 * conversation takes the authority given at construction and the DAO saves it; a failed or non-OK
 * reply leaves the local value unchanged.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class SetAuthorityAltCallBack extends BaseExcutor.UCallBack {
   final MessageSender owner;
   final Conversation conversation;
   final int authority;

   SetAuthorityAltCallBack(MessageSender messageSender, boolean showProgress, Conversation conversation, int authority) {
      messageSender.super(showProgress);
      this.owner = messageSender;
      this.conversation = conversation;
      this.authority = authority;
   }

   public void onSuccess(Object t) {
      this.handleResponse((String)t);
   }

   public void onFailure(Throwable t, int errorNo, String strMsg) {
      super.onFailure(t, errorNo, strMsg);
   }

   public void handleResponse(String strResult) {
      super.handleResponse(strResult);
      ApiResponse result = new ApiResponse(strResult);
      if(result.isCodeOk()) {
         // The value comes from the constructor, not the reply, so it is whatever the caller asked
         // for.
         this.conversation.setAuthority(this.authority);
         this.owner.conversationDao.updateAuthority(this.conversation);
      }

   }
}

/*
 * Stores a requested authority on a conversation once the server accepts it: an OK code sets the
 * authority passed to the constructor and saves it through the conversation DAO; any other reply
 * or a failure changes nothing locally.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class SetAuthorityCallBack extends BaseExcutor.UCallBack {
   final MessageSender owner;
   final Conversation conversation;
   final int authority;

   SetAuthorityCallBack(MessageSender messageSender, boolean showProgress, Conversation conversation, int authority) {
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
         // The reply's body is not read for the value; only its code decides whether the requested
         // authority is kept.
         this.conversation.setAuthority(this.authority);
         this.owner.conversationDao.updateAuthority(this.conversation);
      }

   }
}

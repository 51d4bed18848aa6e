/*
 * Handles the pay-status check started by fetchPayStatus: an OK reply sets and saves status 1 on
 * the config passed in, and code 6016 opens the pay dialog with its don't-remind button.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationConfig;

import net.tsz.afinal.http.AjaxCallBack;

class PayStatusCallBack extends AjaxCallBack {
   final ConversationPayExecutor owner;
   final ConversationConfig config;

   PayStatusCallBack(ConversationPayExecutor owner, ConversationConfig config) {
      this.owner = owner;
      this.config = config;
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
         // Uses the config captured when the request was made rather than reading it again from
         // the conversation.
         this.config.setPayStatus(1);
         this.owner.dataManager.updateFields(this.config, new String[]{"payStatus"});
      }

      if(6016 == result.getCode()) {
         this.owner.showPayDialog(true);
      }

   }
}

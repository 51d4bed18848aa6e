/*
 * Reacts to the pay request's reply: an OK code shows a success toast and stores pay status 1 for
 * the conversation, code 6014 opens the recharge prompt, and 6015 shows a toast.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationConfig;

import net.tsz.afinal.http.AjaxCallBack;

class PayResultCallBack extends AjaxCallBack {
   final ConversationPayExecutor owner;

   PayResultCallBack(ConversationPayExecutor owner) {
      this.owner = owner;
   }

   public void onSuccess(Object t) {
      this.onResponse((String)t);
   }

   public void onResponse(String strResult) {
      super.onSuccess(strResult);
      ApiResponse result = new ApiResponse(strResult);
      if(result.isCodeOk()) {
         this.owner.showToast("支付成功");
         // owner.conversation is read when the reply arrives, so the executor's conversation must
         // still be set then.
         ConversationConfig config = this.owner.conversation.getConfig(this.owner.activity);
         config.setPayStatus(1);
         this.owner.dataManager.updateFields(config, new String[]{"payStatus"});
      }

      if(6014 == result.getCode()) {
         (new FaceCoinExecutor(this.owner.activity)).promptRecharge();
      }

      if(6015 == result.getCode()) {
         this.owner.showToast("已支付过");
      }

   }
}

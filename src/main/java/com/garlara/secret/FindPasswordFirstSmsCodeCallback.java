/*
 * Handles a server reply on the first find-password screen. On an OK code it toasts that the SMS
 * code was sent and opens RegisterConfirmActivity with category 1 and the phone number from
 * phoneEdit; otherwise it toasts the server's code message.
 */
package com.garlara.secret;

import android.content.Intent;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class FindPasswordFirstSmsCodeCallback extends IlunActivity.UCallBack {
   final FindPasswordFirstActivity activity;

   FindPasswordFirstSmsCodeCallback(FindPasswordFirstActivity activity, boolean displayPrompt) {
      activity.super(displayPrompt);
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object t) {
      this.handleSuccess((String)t);
   }

   @Override
   public void handleSuccess(String json) {
      super.handleSuccess(json);
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         this.activity.showToast("短信验证码已发出");
         Intent intent = new Intent(this.activity.context, RegisterConfirmActivity.class);
         intent.putExtra("category", 1);
         // The number is read from the field when the reply arrives, so an edit made while waiting
         // is what gets passed on.
         intent.putExtra("phoneNumber", this.activity.getValue(this.activity.phoneEdit));
         this.activity.startActivity(intent);
      } else {
         this.activity.toast.show(response.getCodeMsg());
      }

   }
}

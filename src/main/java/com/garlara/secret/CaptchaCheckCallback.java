/*
 * Handles a server reply for FindPasswordFirstActivity. The raw reply is cast to a String, passed
 * through the base handleSuccess and parsed into an ApiResponse, and its code picks the outcome:
 * 200 opens a captcha dialog whose confirm button calls back into the activity, 3100 and 3103
 * toast fixed resource messages, and any other code toasts the server's own message.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.CaptchaAlertDialog;

class CaptchaCheckCallback extends IlunActivity.UCallBack {
   final FindPasswordFirstActivity activity;

   CaptchaCheckCallback(FindPasswordFirstActivity activity, boolean displayPrompt) {
      // UCallBack is an inner class of IlunActivity, so the qualified activity.super call is
      // needed to bind it to this enclosing activity instance.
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
      String message;
      CaptchaAlertDialog.Builder builder;
      switch(response.getCode()) {
      case 200:
         builder = new CaptchaAlertDialog.Builder(this.activity.context);
         builder.setPositiveButton(new CaptchaConfirmListener(this));
         builder.create();
         break;
      case 3100:
         message = this.activity.getString(R.string.msg_user_loginname_notexist);
         this.activity.toast.show(message);
         break;
      case 3103:
         message = this.activity.getString(R.string.msg_login_loginerror);
         this.activity.toast.show(message);
         break;
      default:
         this.activity.toast.show(response.getCodeMsg());
      }

   }
}

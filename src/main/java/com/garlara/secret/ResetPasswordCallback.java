/*
 * Handles the server reply on the third find-password screen. The raw reply is cast to a String,
 * passed through the base handling and parsed; code 200 toasts the reset success message and
 * closes the whole flow, 3100 and 3103 show fixed messages from resources, and any other code
 * toasts the server's own message.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.ApiResponse;

class ResetPasswordCallback extends IlunActivity.UCallBack {
   final FindPasswordThirdActivity activity;

   ResetPasswordCallback(FindPasswordThirdActivity activity, boolean displayPrompt) {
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
      switch(response.getCode()) {
      case 200:
         message = this.activity.getString(R.string.msg_resetpass_succeed);
         this.activity.toast.show(message);
         // close the earlier steps of the reset flow as well
         ActivityStack.finishByName("FindPasswordFirstActivity");
         ActivityStack.finishByName("RegisterConfirmActivity");
         // This screen is finished last, after the earlier screens are closed by name, so none of
         // the flow's screens is left open.
         this.activity.finish();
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

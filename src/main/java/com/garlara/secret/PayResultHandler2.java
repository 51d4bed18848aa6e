/*
 * Handler that reports payment outcomes for FaceCoinPayOldActivity as toasts. Message 1 parses
 * msg.obj as a PayResult and picks by status: 9000 shows success and registers the screen
 * receiver, 8000 shows that the result is still being confirmed, any other status shows failure.
 * Message 2 toasts a check result with msg.obj appended, and other what values do nothing.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garlara.secret.pay.PayResult;
import com.garlara.view.toast.IlunToast;

class PayResultHandler2 extends Handler {
   final FaceCoinPayOldActivity activity;

   PayResultHandler2(FaceCoinPayOldActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 1:
         // msg.obj holds the raw payment result string
         PayResult payResult = new PayResult((String)msg.obj);
         payResult.parseResult();
         String resultStatus = payResult.getResultStatus();
         if(TextUtils.equals(resultStatus, "9000")) {
            IlunToast.show(this.activity.activity, "支付成功");
            // The screen receiver is registered only on the success status, not while the result
            // is still being confirmed.
            this.activity.registerScreenReceiver();
         } else if(TextUtils.equals(resultStatus, "8000")) {
            IlunToast.show(this.activity.activity, "支付结果确认中");
         } else {
            IlunToast.show(this.activity.activity, "支付失败");
         }
         break;
      case 2:
         IlunToast.show(this.activity.activity, "检查结果为：" + msg.obj);
      }

   }
}

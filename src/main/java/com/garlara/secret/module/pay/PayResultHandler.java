/*
 * Receives payment outcomes as Messages on the looper of the thread that builds it: what 1 carries
 * a raw result string that PayResult parses, what 2 carries a check result shown as a toast, and
 * other codes are only logged.
 */
package com.garlara.secret.module.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garlara.secret.pay.PayResult;

class PayResultHandler extends Handler {
    final UserIdentifyActivity activity;

    PayResultHandler(UserIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.logMessage("payHandler msg = " + message.what);
        switch (message.what) {
            case 1: {

                // message.obj must be a String here, or the cast throws ClassCastException.
                PayResult result = new PayResult((String) message.obj);
                result.parse();

                String statusCode = result.getResultStatus();
                // Only status 9000 calls onPaySuccess; 8000 just reports that the result is still
                // being confirmed, and any other status, null included, shows a failure toast.
                if (TextUtils.equals(statusCode, "9000")) {
                    activity.showToastMessage("支付成功");
                    activity.onPaySuccess();
                } else if (TextUtils.equals(statusCode, "8000")) {
                    activity.showToastMessage("支付结果确认中");
                } else {
                    activity.showToastMessage("支付失败");
                }
                break;
            }
            case 2: {
                activity.showToastMessage("检查结果为：" + message.obj);
                break;
            }
            default:
                break;
        }
    }
}

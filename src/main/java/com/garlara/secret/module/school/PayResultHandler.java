/*
 * Receives payment results as Messages on the thread whose Looper it was created on and updates
 * the detail activity. Message 1 carries a raw result string that PayResult parses. Message 2
 * carries a check result that is shown as a toast, and other codes are ignored.
 */
package com.garlara.secret.module.school;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garlara.secret.pay.PayResult;

class PayResultHandler extends Handler {

    final ActionDetailActivity activity;

    PayResultHandler(ActionDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        activity.logMessage("payHandler meg = " + msg.what);
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // Status "9000" takes the success path: pay status becomes 1, and approved becomes
                // 0 when getApprove() is 1 or 1 otherwise, before the join button is redrawn.
                // "8000" only toasts that the result is being confirmed, and any other status,
                // including null, toasts failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.showToastMessage("支付成功");
                    activity.action.setPayStatus(1);
                    if (activity.action.getApprove() == 1) {
                        activity.action.setApproved(0);
                    } else {
                        activity.action.setApproved(1);
                    }
                    activity.bindJoinButton();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    activity.showToastMessage("支付结果确认中");
                } else {
                    activity.showToastMessage("支付失败");
                }
                break;
            }
            case 2: {
                activity.showToastMessage("检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
    }
}

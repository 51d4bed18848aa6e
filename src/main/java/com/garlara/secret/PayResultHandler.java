/*
 * Reacts to payment messages on the charge home screen. Message 1 carries a result string that
 * PayResult parses, and its status chooses between a success toast that finishes the activity, a
 * still-confirming toast and a failure toast. Message 2 shows a check result, and other codes are
 * ignored.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garlara.secret.pay.PayResult;
import com.garlara.view.toast.IlunToast;

class PayResultHandler extends Handler {

    final FaceCoinChargeHomeActivity activity;

    PayResultHandler(FaceCoinChargeHomeActivity i) {
        super();
        activity = i;
    }

    public void handleMessage(Message message) {
        PayResult payresult;
        switch (message.what) {
            default:
                return;
            case 1:
                payresult = new PayResult((String) message.obj);
                payresult.parseResult();
                String s = payresult.getResultStatus();
                // On status "9000" the activity finishes. payIndex is put into its own intent and
                // returned with result code -1 (RESULT_OK) only when selectedIndex is above -1.
                if (TextUtils.equals(s, "9000")) {
                    IlunToast.show(activity.activity, "支付成功");
                    if (activity.selectedIndex > -1) {
                        activity.getIntent().putExtra("payIndex", activity.selectedIndex);
                        activity.setResult(-1, activity.getIntent());
                    }
                    activity.finish();
                } else if (TextUtils.equals(s, "8000")) {
                    IlunToast.show(activity.activity, (new StringBuilder("支付结果确认中")).toString());
                } else {
                    IlunToast.show(activity.activity, (new StringBuilder("支付失败")).toString());
                }
                return;
            case 2:
                // message.obj is appended as text after the check-result label.
                IlunToast.show(activity.activity, (new StringBuilder("检查结果为：")).append(message.obj).toString());
                return;
        }
    }
}

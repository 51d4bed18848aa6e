/*
 * Turns payment result messages into toasts. A what of 1 carries a raw result string that
 * PayResult parses; a what of 2 carries a check result shown as is. Messages with a null obj, and
 * any other what value, are ignored.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garlara.secret.pay.PayResult;
import com.garlara.view.toast.IlunToast;

class PayResultHandler extends Handler {
    final CollectCheckFragment fragment;

    PayResultHandler(CollectCheckFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        if (message.obj != null) {
            switch (message.what) {
                case 1:
                    PayResult payResult = new PayResult(
                            (String) message.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" shows the success toast, hides payListView and calls
                    // toastNetworkErrorIfAdded. "8000" shows the pending-confirmation toast. Any
                    // other status, including null, shows the failure toast, since
                    // TextUtils.equals accepts nulls.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        IlunToast.show(fragment.activity, "支付成功");
                        fragment.hideView(fragment.payListView);
                        fragment.toastNetworkErrorIfAdded();
                        return;
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        IlunToast.show(fragment.activity, "支付结果确认中");
                        return;
                    } else {
                        IlunToast.show(fragment.activity, "支付失败");
                        return;
                    }
                case 2:
                    // obj is concatenated, so any object type is shown through its string form.
                    IlunToast.show(fragment.activity, "检查结果为："
                            + message.obj);
                    return;
                default:
                    return;
            }
        }
    }
}

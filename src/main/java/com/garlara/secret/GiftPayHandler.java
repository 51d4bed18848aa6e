/*
 * Handler for payment results. Message 1 carries a raw result string that is parsed into a status
 * and reported with a toast. Message 2 carries a check result that is shown as a toast, and other
 * messages are ignored.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garlara.secret.pay.PayResult;
import com.garlara.view.toast.IlunToast;

class GiftPayHandler extends Handler {
	final GiftDetailActivity activity;

	GiftPayHandler(GiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);
			payResult.parse();
			String resultStatus = payResult.getResultStatus();

			// resultStatus 为“9000”代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				IlunToast.show(activity.context, "支付成功");
				// 更新订单状态
				activity.giftViaHome(activity.sendUserId);
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果还在等待确认
				boolean flag = TextUtils.equals(resultStatus, "8000");
				IlunToast.show(activity.context, flag ? "支付结果确认中" : "支付失败");
			}
			break;
		}
		case 2: {
			String text = "检查结果为：" + msg.obj;
			IlunToast.show(activity.context, text);
			break;
		}
		default:
			break;
		}
	}
}

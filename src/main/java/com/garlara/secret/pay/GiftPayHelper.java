package com.garlara.secret.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

/**
 * Pays a signed order through the payment provider. The provider blocks while it runs, so it runs
 * on a background thread; its result string comes back to the caller's handler as message what 1
 * (read it with PayResult). An empty sign is answered at once with a failed result.
 */
public class GiftPayHelper {

	public static final int MSG_PAY_RESULT = 1;

	private final Context context;
	private final Handler handler;
	private String commodityName;
	private String orderNum;
	private String price;

	private GiftPayHelper(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public static GiftPayHelper create(Context context, Handler handler) {
		return new GiftPayHelper(context, handler);
	}

	public static GiftPayHelper newInstance(Context context, Handler handler) {
		return create(context, handler);
	}

	public static GiftPayHelper with(Context context, Handler handler) {
		return create(context, handler);
	}

	/** For a commodity order: its name, number and price are kept with the payment. */
	public static GiftPayHelper create(Context context, String commodityName, String orderNum,
			Handler handler, String price) {
		GiftPayHelper helper = create(context, handler);
		helper.commodityName = commodityName;
		helper.orderNum = orderNum;
		helper.price = price;
		return helper;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public String getPrice() {
		return price;
	}

	/** Starts the payment of the order the server signed. */
	public void pay(final String sign) {
		if (TextUtils.isEmpty(sign) || !(context instanceof Activity)) {
			post("resultStatus={4000};memo={订单信息错误};result={}");
			return;
		}
		final Activity activity = (Activity) context;
		new Thread(new Runnable() {

			@Override
			public void run() {
				String result = new PayTask(activity).pay(sign, true);
				post(result);
			}
		}, "pay").start();
	}

	private void post(String result) {
		if (handler == null) {
			return;
		}
		Message msg = handler.obtainMessage(MSG_PAY_RESULT, result);
		handler.sendMessage(msg);
	}
}

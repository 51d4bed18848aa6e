/*
 * Handles the order reply for a gift. An OK code with a parsed order branches on the order's isPay
 * value, and any other code shows the error message.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gift;
import com.garlara.secret.entity.GiftOrder;

class GiftOrderCallback extends IlunActivity.UCallBack {
	final GiftDetailActivity activity;
	final String text;
	final Gift gift;

	GiftOrderCallback(GiftDetailActivity activity, boolean showProgressDialog, String text, Gift gift) {
		// The qualified super call binds the inner UCallBack to this activity.
		activity.super(showProgressDialog);
		this.activity = activity;
		this.text = text;
		this.gift = gift;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}

	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		ApiResponse result = new ApiResponse(response);
		if (result.isCodeOk()) {
			GiftOrder order = result.parseInfo(GiftOrder.class);
			if (order != null) {
				int state = order.getIsPay();
				// isPay 0 starts payment with the text, gift and order. Any other value skips
				// payment and calls giftViaHome with the text.
				if (state == 0) {
					activity.payGift(text, gift, order);
				} else {
					activity.giftViaHome(text);
				}
			}
		} else {
			result.showErrorMessage(activity.context);
		}
	}
}

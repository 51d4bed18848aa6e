/*
 * Loads gift details. On an OK code with a parsed gift, it stores the gift in activity.gift and
 * binds it to the screen. A failed code or an unparsed body leaves the screen unchanged.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gift;

class GiftDetailCallback extends IlunActivity.UCallBack {
	final GiftDetailActivity activity;

	GiftDetailCallback(GiftDetailActivity activity, boolean showProgressDialog) {
		// The activity is the enclosing instance for the inner UCallBack class.
		activity.super(showProgressDialog);
		this.activity = activity;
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
			Gift gift = result.parseInfo(Gift.class);
			if (gift != null) {
				activity.gift = gift;
				activity.bindGift(activity.gift);
			}
		}
	}
}

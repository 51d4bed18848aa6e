package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

/**
 * Callback for the gift shop's top banners; hands the banner list to showBanners.
 */
class GiftHomeDataCallBack extends IlunActivity.UCallBack {
	final GiftHomeActivity activity;

	GiftHomeDataCallBack(GiftHomeActivity activity, boolean showProgressDialog) {
		activity.super(showProgressDialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String s) {
		super.handleSuccess(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			activity.showBanners(response.getInfo());
		}
	}
}

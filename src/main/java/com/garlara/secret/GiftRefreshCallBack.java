package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gift;
import java.util.List;

/**
 * Callback for the first page of the gift shop; replaces the gifts shown.
 */
class GiftRefreshCallBack extends IlunActivity.UCallBack {
	final GiftHomeActivity activity;

	GiftRefreshCallBack(GiftHomeActivity activity, boolean showProgressDialog) {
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
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public void handleSuccess(String s) {
		super.handleSuccess(s);
		activity.refreshListView.onRefreshComplete();
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			List<Gift> list = response.parseInfoList(Gift.class);
			// pageIndex stays on the first page; loadMore asks for pageIndex + 1.
			if (activity.isCorrect(list)) {
				activity.gifts.clear();
				activity.gifts.addAll(list);
				activity.giftAdapter.notifyDataSetChanged();
			}
		} else {
			response.showErrorMessage(activity.context);
		}
	}
}

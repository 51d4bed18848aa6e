package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Gift;
import java.util.List;

/**
 * Callback for the next page of the gift shop; appends the gifts and moves pageIndex on.
 */
class GiftLoadMoreCallBack extends IlunActivity.UCallBack {
	final GiftHomeActivity activity;

	GiftLoadMoreCallBack(GiftHomeActivity activity, boolean showProgressDialog) {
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
			// The page moves on only when it brought gifts, so an empty page is asked for again.
			if (activity.isCorrect(list)) {
				activity.pageIndex++;
				activity.gifts.addAll(list);
				activity.giftAdapter.notifyDataSetChanged();
			} else {
				activity.showToast("无更多数据");
			}
		} else {
			response.showErrorMessage(activity.context);
		}
	}
}

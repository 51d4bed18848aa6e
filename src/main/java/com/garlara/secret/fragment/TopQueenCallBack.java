/*
 * Loads the queen ranking list the same way: the pull-to-refresh ends on both success and failure.
 * A successful reply clears and refills ranks, and the empty layout shows only for zero items.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CoupleRankTop;

import java.util.List;

class TopQueenCallBack extends IlunFragment.UCallBack {
	final TopQueenFragment fragment;

	TopQueenCallBack(TopQueenFragment fragment, boolean isLoadingNeeded) {
		fragment.super(isLoadingNeeded);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object content) {
		handleSuccess((String) content);
	}

	@Override
	public void handleSuccess(String content) {
		super.handleSuccess(content);
		// The spinner stops before the reply code is checked, so a rejected reply still ends the
		// refresh.
		fragment.refreshView.onRefreshComplete();
		ApiResponse api = new ApiResponse(content);
		if (api.isCodeOk()) {
			List<CoupleRankTop> coupleRankTops = api
					.parseInfoList(CoupleRankTop.class);
			fragment.ranks.clear();
			fragment.ranks.addAll(coupleRankTops);
			fragment.adapter.notifyDataSetChanged();
			if (coupleRankTops.size() == 0) {
				fragment.emptyLayout.show();
			}else{
				fragment.emptyLayout.hide();
			}
		}
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String content) {
		super.onFailure(error, statusCode, content);
		fragment.refreshView.onRefreshComplete();
	}
}

/*
 * Loads the king ranking list. Both success and failure end the pull-to-refresh first. A
 * successful reply replaces ranks completely and shows the empty layout when it holds zero items.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CoupleRankTop;

import java.util.List;

class TopKingCallBack extends IlunFragment.UCallBack {
	final TopKingFragment fragment;

	TopKingCallBack(TopKingFragment fragment, boolean isLoadingNeeded) {
		fragment.super(isLoadingNeeded);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object content) {
		// The content is cast to String, so other types throw ClassCastException.
		handleSuccess((String) content);
	}

	@Override
	public void handleSuccess(String content) {
		super.handleSuccess(content);
		// Ending the refresh before parsing stops the spinner even when the code is not OK.
		fragment.refreshView.onRefreshComplete();
		ApiResponse api = new ApiResponse(content);
		if (api.isCodeOk()) {
			List<CoupleRankTop> coupleRankTops=api.parseInfoList(CoupleRankTop.class);
			fragment.ranks.clear();
			fragment.ranks.addAll(coupleRankTops);
			fragment.adapter.notifyDataSetChanged();
			if (coupleRankTops.size() == 0) {
				fragment.emptyLayout.show();
			} else {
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

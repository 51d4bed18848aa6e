/*
 * Callback for CloseCPFragment's CP rank request. onSuccess casts the response to String and
 * passes it to handleSuccess, which ends the pull-to-refresh, replaces the couples list with the
 * parsed entries and shows or hides the empty layout. onFailure also ends the refresh, so the list
 * does not stay in its refreshing state.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CoupleRankCP;

import java.util.List;

/**
 * CP排行加载
 * 
 */
class CloseCPRankCallBack extends IlunFragment.UCallBack {
	final CloseCPFragment fragment;

	CloseCPRankCallBack(CloseCPFragment f, boolean isShowDialog) {
		// f.super builds the UCallBack superclass, an inner class, bound to this fragment and
		// passes it the dialog flag.
		f.super(isShowDialog);
		this.fragment = f;
	}

	@Override
	public void onSuccess(Object response) {
		String res = (String) response;
		this.handleSuccess(res);
	}

	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		// Done before the code check, so the refresh stops even when the reply is not OK.
		this.fragment.refreshView.onRefreshComplete();
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isCodeOk()) {
			List couples = apiResponse.parseInfoList(CoupleRankCP.class);
			this.fragment.couples.clear();
			this.fragment.couples.addAll(couples);
			this.fragment.adapter.notifyDataSetChanged();
			// The placeholder follows the count just loaded: 0 entries leaves an empty list and
			// shows the empty layout.
			if (couples.size() == 0) {
				this.fragment.emptyLayout.show();
			} else {
				this.fragment.emptyLayout.hide();
			}
		}
	}

	@Override
	public void onFailure(Throwable error, int code, String message) {
		super.onFailure(error, code, message);
		this.fragment.refreshView.onRefreshComplete();
	}
}

/*
 * Removes an accepted chat request from its adapter once the server confirms it; a null response,
 * a failure code or a null request leaves the list unchanged.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class DelegateResultListener implements BaseExcutor.ResultCallback<ApiResponse> {
	final ApplyChatRequestAdapter.AcceptClickListener holder;

	DelegateResultListener(ApplyChatRequestAdapter.AcceptClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response != null && response.isCodeOk() && holder.request != null) {
			holder.adapter.removeRequest(holder.request);
		}
	}

}

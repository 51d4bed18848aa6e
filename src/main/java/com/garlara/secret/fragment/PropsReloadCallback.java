/*
 * Reloads PropsSendFragment's props from a fresh reply. On an ok code it advances startPage,
 * replaces the list and scrolls back to the top. It shows the empty layout when no props came back
 * and hides it otherwise. Failure only ends the pull-to-refresh.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyProps;

import java.util.List;

class PropsReloadCallback extends IlunFragment.UCallBack {

	PropsReloadCallback(PropsSendFragment fragment, boolean isRequestFromUser) {
		fragment.super(isRequestFromUser);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String content) {
		super.handleSuccess(content);
		fragment.refreshView.onRefreshComplete();
		ApiResponse api = new ApiResponse(content);
		if (api.isCodeOk()) {
			// startPage is incremented, not set, so its value after a reload depends on what it
			// held before the request.
			fragment.startPage++;
			List<MyProps> data = api.parseInfoList(MyProps.class);
			fragment.props.clear();
			fragment.props.addAll(data);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.smoothScrollToPosition(0);
			fragment.listView.setSelection(0);
			if (data.size() == 0) {
				fragment.emptyLayout.show();
			} else {
				fragment.emptyLayout.hide();
			}
		}
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String errorMsg) {
		super.onFailure(error, statusCode, errorMsg);
		fragment.refreshView.onRefreshComplete();
	}

	private final PropsSendFragment fragment;

}

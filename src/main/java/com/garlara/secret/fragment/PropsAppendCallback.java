/*
 * Appends the next page of props to PropsSendFragment after a load-more request. An ok reply
 * advances startPage even when it brings no rows, and only a non-empty page touches the list and
 * adapter. Success and failure both end the pull-to-refresh.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyProps;

import java.util.List;

class PropsAppendCallback extends IlunFragment.UCallBack {

	PropsAppendCallback(PropsSendFragment fragment, boolean isRequestFromUser) {
		fragment.super(isRequestFromUser);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String content) {
		// The indicator is stopped first so that it ends even when the code check fails.
		fragment.refreshView.onRefreshComplete();
		super.handleSuccess(content);
		ApiResponse api = new ApiResponse(content);
		if (api.isCodeOk()) {
			fragment.startPage = fragment.startPage + 1;
			List<MyProps> data = api.parseInfoList(MyProps.class);
			if (data.size() > 0) {
				fragment.props.addAll(data);
				fragment.adapter.notifyDataSetChanged();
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

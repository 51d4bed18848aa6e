/*
 * Completes a clear-all of chat requests once the server reply code is ok. It clears the
 * presenter, shows a toast, empties the in-memory list, refreshes the adapter and shows the empty
 * layout. A non-ok reply changes nothing.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.toast.IlunToast;

class ClearRequestsCallback implements BaseExcutor.ResultCallback<ApiResponse> {

	final ClearRequestsListener parent;

	ClearRequestsCallback(ClearRequestsListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response.isCodeOk()) {
			parent.activity.presenter.clearAll();
			IlunToast.show(parent.activity.context, "清空成功。");
			parent.activity.requests.clear();
			parent.activity.adapter.notifyDataSetChanged();
			parent.activity.emptyLayout.show();
		}
	}

}

/*
 * Appends a further page of SeekUser rows to the result grid.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SeekUser;

import java.util.List;

class SeekResultCallBack extends IlunActivity.UCallBack {
	final SeekResultActivity resultActivity;

	SeekResultCallBack(SeekResultActivity activity, boolean showDialog) {
		activity.super(showDialog);
		resultActivity = activity;
	}

	@Override
	public void handleSuccess(String s) {
		super.handleSuccess(s);
		// The pull-to-refresh indicator is ended first, so it stops whatever the response holds.
		resultActivity.usersGrid.onRefreshComplete();
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			List<SeekUser> list = response.parseInfoList(SeekUser.class);
			// A null or empty page leaves users and pageIndex unchanged, so the next pull asks for
			// the same page again. An ok response with rows advances pageIndex by one.
			if (list != null && list.size() > 0) {
				resultActivity.pageIndex++; resultActivity.users.addAll(list);
				resultActivity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		super.onFailure(throwable, i, s);
		resultActivity.usersGrid.onRefreshComplete();
	}

	@Override
	public void onSuccess(Object obj) {
		handleSuccess((String) obj);
	}
}

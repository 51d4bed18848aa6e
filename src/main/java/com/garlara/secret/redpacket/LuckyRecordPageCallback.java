/*
 * Appends a further page of lucky-money log records to LuckyPacketRecordActivity. It stops the
 * pull-to-refresh spinner whether the request succeeds or fails, and unlike the first-page
 * callback it never clears existing records.
 */
package com.garlara.secret.redpacket;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LuckymoneyLog;

class LuckyRecordPageCallback extends IlunActivity.UCallBack {
	final LuckyPacketRecordActivity activity;

	LuckyRecordPageCallback(LuckyPacketRecordActivity luckyPacketRecordActivity,
			boolean useMask) {
		luckyPacketRecordActivity.super(useMask);
		activity = luckyPacketRecordActivity;
	}

	@Override
	public void onSuccess(Object obj) {
		String logString = (String) obj;
		handleSuccess(logString);
	}

	@Override
	public void handleSuccess(String resultString) {
		super.handleSuccess(resultString);
		// Runs before the code check, so the spinner also stops when the response is not OK.
		activity.refreshListView.onRefreshComplete();
		ApiResponse response = new ApiResponse(resultString);
		if (response.isCodeOk()) {
			activity.pageIndex++;
			activity.records.addAll(response
					.parseInfoList(LuckymoneyLog.class));
			activity.recordAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.refreshListView.onRefreshComplete();
	}
}

/*
 * Handles the first page of lucky-money log records for LuckyPacketRecordActivity. On an OK
 * response it replaces the activity's record list, advances its page index and fills the total,
 * count and greeting views from the first record.
 */
package com.garlara.secret.redpacket;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LuckymoneyLog;

class LuckyRecordFirstPageCallback extends IlunActivity.UCallBack {
	final LuckyPacketRecordActivity activity;

	LuckyRecordFirstPageCallback(
			LuckyPacketRecordActivity luckyPacketRecordActivity,
			boolean useMask) {
		// UCallBack is an inner class of IlunActivity, so the activity is passed as the enclosing
		// instance of the base class.
		luckyPacketRecordActivity.super(useMask);
		activity = luckyPacketRecordActivity;
	}

	@Override
	public void onSuccess(Object obj) {
		String logString = (String) obj;
		handleSuccess(logString);
	}

	@Override
	public void handleSuccess(String logString) {
		super.handleSuccess(logString);
		ApiResponse response = new ApiResponse(logString);
		if (response.isCodeOk()) {
			activity.pageIndex++;
			// Cleared first so that loading page one again replaces the list instead of appending
			// to it.
			activity.records.clear();
			activity.records.addAll(response
					.parseInfoList(LuckymoneyLog.class));
			activity.recordAdapter.notifyDataSetChanged();
			if(activity.records.size()>0){
				activity.totalView.setText(activity.records.get(0).getTotalMoney());
				activity.numView.setText(activity.records.get(0).getMoneyNum());
				activity.packetNameView.setText(activity.records.get(0).getGreetings());
			}
		}
	}
}

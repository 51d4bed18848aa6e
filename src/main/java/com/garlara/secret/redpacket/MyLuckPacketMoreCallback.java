/*
 * Appends a further page of records to MyluckPacketActivity and stops the pull-to-refresh spinner
 * on both success and failure.
 */
package com.garlara.secret.redpacket;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyLuckymoneyLog;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class MyLuckPacketMoreCallback extends AjaxCallBack {
final  MyluckPacketActivity owner;

MyLuckPacketMoreCallback(MyluckPacketActivity myluckPacketActivity) {
	owner = myluckPacketActivity;
}

@Override
public void onSuccess(Object obj) {
	String logString = (String) obj;
	parseMore(logString);
}

@Override
public void onFailure(Throwable t, int errorNo, String strMsg) {
	super.onFailure(t, errorNo, strMsg);
	owner.refreshListView.onRefreshComplete();
}

public void parseMore(String response) {
	super.onSuccess(response);
	owner.refreshListView.onRefreshComplete();
	ApiResponse resp = new ApiResponse(response);
	// Pages are appended only once the info request has set the owner's Luckymoney; while it is
	// null the page is dropped and pageIndex stays.
	if (resp.isCodeOk() && owner.luckymoney != null) {
		List<MyLuckymoneyLog> list = resp
				.parseInfoList(MyLuckymoneyLog.class);
		if (owner.isCorrect(list)) {
			owner.pageIndex++;
			owner.records.addAll(list);
			owner.recordAdapter.notifyDataSetChanged();
		} else {
			// A rejected list shows the '无更多数据' toast and leaves pageIndex unchanged.
			owner.showToast("无更多数据");
		}
	}
}
}

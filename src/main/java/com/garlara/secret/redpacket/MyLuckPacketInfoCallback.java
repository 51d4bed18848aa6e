/*
 * Loads the summary of the user's lucky money for MyluckPacketActivity. The response string is
 * parsed into a Luckymoney stored on the activity, and its count and total are shown when it is
 * not null.
 */
package com.garlara.secret.redpacket;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Luckymoney;

import net.tsz.afinal.http.AjaxCallBack;

class MyLuckPacketInfoCallback extends AjaxCallBack {
final  MyluckPacketActivity activity;

MyLuckPacketInfoCallback(MyluckPacketActivity myluckPacketActivity) {
	activity = myluckPacketActivity;
}

@Override
public void onSuccess(Object obj) {
	String logString = (String) obj;
	parseInfo(logString);
}

@Override
public void onFailure(Throwable t, int errorNo, String strMsg) {
	super.onFailure(t, errorNo, strMsg);
	
}

public void parseInfo(String response) {
	super.onSuccess(response);
	ApiResponse resp = new ApiResponse(response);
	if (resp.isCodeOk()) {
		activity.luckymoney = resp
				.parseInfo(Luckymoney.class);
		if (activity.luckymoney != null) {
			// The count gets a '个红包' suffix, so a count of 3 displays as "3个红包".
			activity.numPacketView.setText(activity.luckymoney.getMoneyNum()+"个红包");
			activity.moneyView.setText(activity.luckymoney.getTotalMoney());
		}
	}
}
}

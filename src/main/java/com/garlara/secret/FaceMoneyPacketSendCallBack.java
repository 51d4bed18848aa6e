/*
 * After the send request succeeds, shows a confirmation dialog with a cost derived from the amount
 * field and hands that cost to PacketAmountConfirmListener. The reply body is not read beyond the
 * base handler.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.NumberParser;
import com.garlara.view.DiamondExchangeDialog;

class FaceMoneyPacketSendCallBack extends IlunActivity.UCallBack {
	FaceMoneyPacketSendCallBack(FaceMoneyPacketActivity activity, boolean showProgress) {
		activity.super(showProgress);
		this.activity=activity;
	}

	@Override
	public void onSuccess(Object object) {
		this.handleSuccess((String) object);
	}

	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		// The amount is multiplied by 10 and truncated, so "2.5" gives 25 and "1.99" gives 19.
		int amount = (int) (NumberParser.parseFloat(activity.amountInput) * 10);
		DiamondExchangeDialog.Builder builder = new DiamondExchangeDialog.Builder(activity.activity);
		builder.setTitle("发送红包需消耗").setPrice(amount);
		builder.setPositiveButton(new PacketAmountConfirmListener(this, amount));
		DiamondExchangeDialog packetAmountDialog = builder.create();
		packetAmountDialog.show();
	}
	
	final FaceMoneyPacketActivity activity;
}

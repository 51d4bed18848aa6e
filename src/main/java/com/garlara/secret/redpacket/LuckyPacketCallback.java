/*
 * HTTP callback tied to a LogActionDialogListener; on success it passes the response to the
 * AjaxCallBack base handler.
 */
package com.garlara.secret.redpacket;

import net.tsz.afinal.http.AjaxCallBack;

class LuckyPacketCallback extends AjaxCallBack {
	final LogActionDialogListener owner;

	LuckyPacketCallback(LogActionDialogListener logActionDialogListener) {
		owner = logActionDialogListener;
	}

	@Override
	public void onSuccess(Object obj) {
		super.onSuccess(obj);

	}
}

/*
 * Updates the support popup after a successful unsupport action. It shows unsupport as chosen and
 * schedules the popup to close after one second.
 */
package com.garlara.secret.executor;

import android.os.Message;

import com.garlara.secret.R;

import net.tsz.afinal.http.AjaxCallBack;

class UnsupportResultCallBack extends AjaxCallBack {
	final UnsupportClickListener owner;

	UnsupportResultCallBack(UnsupportClickListener unsupportClickListener) {
		this.owner = unsupportClickListener;
	}

	@Override
	public void onSuccess(Object t) {
		handleUnsupportResult((String) t);
	}

	public void handleUnsupportResult(String t) {
		super.onSuccess(t);
		// Resets the support icon to unchecked so that only unsupport appears selected.
		owner.supportIcon.setImageResource(R.drawable.ic_con_support);
		owner.unsupportIcon
				.setImageResource(R.drawable.ic_con_unsupport_checked);
		Message message = new Message();
		// what==1 is the one value SupportTipHandler acts on; it closes the popup after a 1000 ms
		// delay.
		message.what = 1;
		owner.owner.dismissHandler.sendMessageDelayed(message, 1000);
	}

}

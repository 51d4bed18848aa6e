/*
 * Updates the support popup after a successful support action. It shows support as chosen and asks
 * the owner's dismissHandler to close the popup one second later.
 */
package com.garlara.secret.executor;

import android.os.Message;

import com.garlara.secret.R;

import net.tsz.afinal.http.AjaxCallBack;

class SupportResultCallBack extends AjaxCallBack {
	final SupportClickListener owner;

	SupportResultCallBack(SupportClickListener supportClickListener) {
		this.owner = supportClickListener;
	}

	@Override
	public void onSuccess(Object t) {
		handleSupportResult((String) t);
	}

	public void handleSupportResult(String t) {
		super.onSuccess(t);

		// Both icons are updated together, so only the support icon appears checked.
		owner.unsupportIcon.setImageResource(R.drawable.ic_con_unsupport);
		owner.supportIcon.setImageResource(R.drawable.ic_con_support_checked);
		Message message = new Message();
		message.what = 1;
		// SupportTipHandler closes the popup only for what==1; 1000 ms leaves the new state
		// visible briefly first.
		owner.owner.dismissHandler.sendMessageDelayed(message, 1000);
	}

}

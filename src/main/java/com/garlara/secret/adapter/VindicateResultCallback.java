/*
 * After the base success handling, shows the ic_vindicate drawable through the chat fragment's
 * showFlowerByCode, whatever the reply contains.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.R;

import net.tsz.afinal.http.AjaxCallBack;

class VindicateResultCallback extends AjaxCallBack {

	final ChatAdapter.AudioCallback holder;

	VindicateResultCallback(ChatAdapter.AudioCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(Object t) {
		onResult((String) t);
	}

	public void onResult(String data) {
		super.onSuccess(data);
		holder.adapter.chatActivity.getChatFragment().showFlowerByCode(R.drawable.ic_vindicate);
	}
}

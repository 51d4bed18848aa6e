/*
 * Casts a successful result to String and passes it only to the base AjaxCallBack success handler,
 * adding no behaviour of its own.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class StringResultCallback extends AjaxCallBack {

	final ChatAdapter.AudioCallback holder;

	StringResultCallback(ChatAdapter.AudioCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(Object t) {
		onResult((String) t);
	}

	public void onResult(String data) {
		super.onSuccess(data);
	}
}

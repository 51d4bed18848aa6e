/*
 * Holds an AudioCallback but overrides nothing, so the base AjaxCallBack handles every event.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class EmptyStringCallback extends AjaxCallBack<String> {

	final ChatAdapter.AudioCallback holder;

	EmptyStringCallback(ChatAdapter.AudioCallback holder) {
		this.holder = holder;
	}

}

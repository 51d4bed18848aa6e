/*
 * Same as EmptyStringCallback: a String AjaxCallBack that holds an AudioCallback and adds no
 * behaviour.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class EmptyStringCallbackB extends AjaxCallBack<String> {

	final ChatAdapter.AudioCallback holder;

	EmptyStringCallbackB(ChatAdapter.AudioCallback holder) {
		this.holder = holder;
	}
}

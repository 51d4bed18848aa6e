/*
 * Keeps the menu click listener that opened a pair request dialog; response handling is inherited
 * unchanged.
 */
package com.garlara.secret.chat;

import net.tsz.afinal.http.AjaxCallBack;

class PairRequestCallback extends AjaxCallBack<String> {

	final ChatMenuHelper.MenuItemClickListener owner;

	PairRequestCallback(ChatMenuHelper.MenuItemClickListener listener) {
		super();
		owner = listener;
	}
}

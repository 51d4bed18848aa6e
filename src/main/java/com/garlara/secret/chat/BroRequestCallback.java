/*
 * Keeps the menu click listener that opened a bro relation request dialog; response handling is
 * inherited unchanged.
 */
package com.garlara.secret.chat;

import net.tsz.afinal.http.AjaxCallBack;

class BroRequestCallback extends AjaxCallBack<String> {

	final ChatMenuHelper.MenuItemClickListener owner;

	BroRequestCallback(
			ChatMenuHelper.MenuItemClickListener listener) {
		super();
		owner = listener;
	}
}

/*
 * Keeps the menu click listener that opened a blue relation request dialog; response handling is
 * inherited unchanged.
 */
package com.garlara.secret.chat;

import net.tsz.afinal.http.AjaxCallBack;

class BlueRequestCallback extends AjaxCallBack<String> {

	final ChatMenuHelper.MenuItemClickListener owner;

	BlueRequestCallback(
			ChatMenuHelper.MenuItemClickListener listener) {
		super();
		owner = listener;
	}
}

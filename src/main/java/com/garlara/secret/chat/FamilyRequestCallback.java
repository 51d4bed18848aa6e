/*
 * Keeps the menu click listener that opened a family relation request dialog; response handling is
 * inherited unchanged.
 */
package com.garlara.secret.chat;

import net.tsz.afinal.http.AjaxCallBack;

class FamilyRequestCallback extends AjaxCallBack<String> {

	final ChatMenuHelper.MenuItemClickListener owner;

	FamilyRequestCallback(
			ChatMenuHelper.MenuItemClickListener listener) {
		super();
		owner = listener;
	}

}

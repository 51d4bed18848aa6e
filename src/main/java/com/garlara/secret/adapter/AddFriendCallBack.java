/*
 * Carries the click listener that issued a relation request, and declares no overrides, so
 * AjaxCallBack's own handling applies.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class AddFriendCallBack extends AjaxCallBack<String> {

	AddFriendCallBack(AddFriendClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	final AddFriendClickListener clickListener;
	
}

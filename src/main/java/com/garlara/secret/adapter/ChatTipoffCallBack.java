/*
 * Ties an AjaxCallBack for String results to a ChatAdapter and overrides none of the base
 * callbacks.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class ChatTipoffCallBack extends AjaxCallBack<String> {
	final ChatAdapter chatContext;

	ChatTipoffCallBack(ChatAdapter chatContext) {
		this.chatContext = chatContext;
	}
}

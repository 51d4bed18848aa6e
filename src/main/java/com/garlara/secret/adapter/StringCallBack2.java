package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * String-typed callback that only keeps the chat adapter and adds no handling of its own.
 */
class StringCallBack2 extends AjaxCallBack<String> {
	final ChatAdapter chatContext;

	StringCallBack2(ChatAdapter chatContext) {
		this.chatContext = chatContext;
	}
}

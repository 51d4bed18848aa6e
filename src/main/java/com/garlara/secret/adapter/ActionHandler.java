/*
 * Opens the diary detail screen once a request succeeds, using the title and content captured when
 * the handler was created.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.util.HttpHandler;

class ActionHandler extends HttpHandler {
	final ChatAdapter.ItemClickListener owner;
	final String title;
	final String content;

	ActionHandler(ChatAdapter.ItemClickListener owner, String title, String content) {
		this.owner = owner;
		this.title = title;
		this.content = content;
	}

	@Override
	public void onSuccessResult(ApiResponse response, String raw) {
		// The base class handles the response before navigation; neither the raw body nor the
		// parsed response feeds the screen.
		super.onSuccessResult(response, raw);
		Navigator.openDiaryDetailWithIds(owner.adapter.chatActivity, null, title, content);
	}
}

package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.util.ImageUtils;

/**
 * Handles a click by calling ImageUtils.changeHomeBody with 3; it uses neither the clicked view
 * nor the stored fragment.
 */
class SingleConversationClickListener implements View.OnClickListener {
	final SingleConversationFragment fragment;

	SingleConversationClickListener(SingleConversationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ImageUtils.changeHomeBody(3);
	}
}

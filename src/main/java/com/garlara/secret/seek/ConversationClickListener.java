/*
 * On any click, opens the recommend screen through Navigator with the fragment's context and an
 * argument of 1.
 */
package com.garlara.secret.seek;

import android.view.View;

import com.garlara.secret.api.Navigator;

class ConversationClickListener implements View.OnClickListener {
	final ConversationFragment fragment;

	ConversationClickListener(ConversationFragment conversationFragment) {
		fragment = conversationFragment;
	}

	@Override
	public void onClick(View view) {
		Navigator.openRecommend(fragment.context, 1);
	}
}

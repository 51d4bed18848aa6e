package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.executor.ConversationExcutor;

/**
 * Opens or joins the tapped conversation. The pull-to-refresh list puts a header row first, so
 * the data index is one less than the position; coming back keeps the results as they are.
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final GroupSearchActivity activity;

	SearchResultItemClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - 1;
		if (index < 0 || index >= activity.conversations.size()) {
			return;
		}
		activity.isRefresh = false;
		activity.selectedConversation = activity.conversations.get(index);
		new ConversationExcutor(activity).isExsitAndJoinChat(activity.selectedConversation.getCid());
	}
}

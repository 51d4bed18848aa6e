/*
 * Records a visit to the clicked conversation in the search history manager and logs a
 * "Discover_Con_Click" tracking event.
 */
package com.garlara.secret.seek;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.Conversation;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
	final SeekSearchActivity searchActivity;

	ConversationItemClickListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
		// Adapter positions run two ahead of the conversations list, so position 2 maps to index
		// 0. Positions 0 and 1, and any past the end, are ignored.
		int j = i - 2;
		if (j >= 0 && j < searchActivity.conversations.size()) {
			Conversation conversation = searchActivity.conversations.get(i - 2);
			searchActivity.searchHistoryManager.recordVisit(conversation.getCid());
			ImageUtils.trackUmengEvent(searchActivity.activity, "Discover_Con_Click");
		}
	}
}

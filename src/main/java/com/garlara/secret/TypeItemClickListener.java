package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks a conversation type in the type popup; the row is the type code.
 */
class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final GroupSearchActivity activity;

	TypeItemClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.totalPopup.dismiss();
		activity.selectedType = activity.conversationTypes.get(position);
		activity.totalConversationText.setText(activity.selectedType.getCategoryName());
		if (GroupSearchActivity.conversationType != position) {
			GroupSearchActivity.conversationType = position;
			activity.searchConversations(position, activity.searchKeyword);
		}
	}
}

/*
 * Opens GroupSearchActivity when a conversation category row is tapped.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.GroupSearchActivity;
import com.garlara.secret.entity.ConversationCategory;

class ConversationCategoryClickListener implements AdapterView.OnItemClickListener {

	ConversationCategoryClickListener(RecommendConversationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The category is read from the tapped row view's tag, so the adapter must tag each row
		// with its ConversationCategory. It is stored in a static field before openActivity runs.
		RecommendConversationFragment.selectedCategory = (ConversationCategory) view.getTag();
		fragment.openActivity(GroupSearchActivity.class);
	}

	private final RecommendConversationFragment fragment;

}

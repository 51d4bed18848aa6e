package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks a category in the category popup and searches again with it.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final GroupSearchActivity activity;

	CategoryItemClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedCategory = activity.categoryList.get(position);
		activity.categoryText.setText(activity.selectedCategory.getCategoryname());
		activity.categoryPopup.dismiss();
		activity.searchConversations(GroupSearchActivity.conversationType, activity.searchEditText.getText().toString());
	}
}

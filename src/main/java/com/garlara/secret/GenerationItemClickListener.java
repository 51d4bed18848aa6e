package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks a generation in the generation popup and searches again with it.
 */
class GenerationItemClickListener implements AdapterView.OnItemClickListener {
	final GroupSearchActivity activity;

	GenerationItemClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedGeneration = activity.generationList.get(position);
		activity.generationText.setText(activity.selectedGeneration.getGenarationName());
		activity.generationPopup.dismiss();
		activity.searchConversations(GroupSearchActivity.conversationType, activity.searchEditText.getText().toString());
	}
}

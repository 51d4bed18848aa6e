package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.GroupSearchKeyword;

/**
 * A keyword chip: an order word sorts the results (defaultType), a tag narrows them by name.
 */
class SearchKeywordItemClickListener implements AdapterView.OnItemClickListener {
	final GroupSearchActivity activity;

	SearchKeywordItemClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GroupSearchKeyword keyword = activity.keywordList.get(position);
		if (keyword.isOrder()) {
			activity.defaultType = keyword.defaultType;
			activity.findName = "";
		} else {
			activity.defaultType = -1;
			activity.findName = keyword.getCategoryName();
		}
		activity.searchConversations(GroupSearchActivity.conversationType, activity.searchKeyword);
	}
}

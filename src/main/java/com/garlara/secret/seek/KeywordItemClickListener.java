/*
 * Starts a first-page keyword search when a suggestion row is tapped.
 */
package com.garlara.secret.seek;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.GroupSearchKeyword;

class KeywordItemClickListener implements AdapterView.OnItemClickListener {
	final SeekSearchActivity searchActivity;

	KeywordItemClickListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
		// The keyword object comes from the row view's tag, not from the position. Type -1 rows
		// and rows without a category name are skipped; the others fill the search box and the
		// keyword field before the search.
		GroupSearchKeyword keywordItem = (GroupSearchKeyword) view.getTag();
		if (keywordItem.getType() != -1) {
			String s = keywordItem.getCategoryName();
			if (s != null) {
				searchActivity.etSearch.setText(s);
				searchActivity.keyword = s;
				searchActivity.searchKeywordFirstPage(0, s);
			}
		}
	}
}

/*
 * Opens the adapter's relation popup for this row, using the ranking's user id as the target name
 * and the clicked view as the anchor the popup is placed against.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Ranking;

//=========================== 关系 ===================================
class RelationMenuClickListener implements View.OnClickListener {

	Ranking ranking;
	
	RelationMenuClickListener(RankingAdapter adapter, Ranking ranking) {
		this.adapter = adapter;
		this.ranking = ranking;
	}

	final RankingAdapter adapter;
	
	@Override
	public void onClick(View v) {
		adapter.showRelationMenu(ranking, ranking.getUserId(), v);
	}
	
}

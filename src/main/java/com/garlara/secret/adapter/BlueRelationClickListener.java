/*
 * Handles one relation popup entry: a click dismisses the adapter's open popup, if any, then asks
 * the relation executor for a request dialog with this row's nickname and target name, relation
 * code 2 and a BlueRelationCallBack.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Ranking;

class BlueRelationClickListener implements View.OnClickListener {

	Ranking ranking;
	String targetName;

	BlueRelationClickListener(RankingAdapter adapter, Ranking ranking, String targetName) {
		this.ranking = ranking;
		this.targetName = targetName;
		this.adapter = adapter;
	}

	final RankingAdapter adapter;
	
	@Override
	public void onClick(View v) {

		if (adapter.relationPopup != null) {
			adapter.relationPopup.dismiss();
		}

		adapter.friendHelper.showRelationRequestDialog(ranking.getNickName(), "", -102L, 0L,
				targetName, 0, 2, new BlueRelationCallBack(this));

	}

}

/*
 * On click, opens the conversation identified by the ranking's cid through the adapter's
 * conversation executor.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Ranking;

class CidClickListener implements View.OnClickListener {

	Ranking ranking;

	CidClickListener(RankingAdapter adapter, Ranking ranking) {
		this.adapter = adapter;
		this.ranking = ranking;
	}

	final RankingAdapter adapter;
	
	@Override
	public void onClick(View v) {
		adapter.userHelper.openConversation(ranking.getCid());
	}

}

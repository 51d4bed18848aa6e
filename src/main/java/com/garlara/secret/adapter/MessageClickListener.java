/*
 * Requests a chat with the row's user by passing the ranking's user id to the adapter's
 * conversation executor with fixed arguments 1 and 1 and no callback.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Ranking;

class MessageClickListener implements View.OnClickListener {

	Ranking ranking;
	
	MessageClickListener(RankingAdapter adapter, Ranking ranking) {
		this.adapter = adapter;
		this.ranking = ranking;
	}

	
	
	final RankingAdapter adapter;
	@Override
	public void onClick(View v) {
		adapter.userHelper.requestChat(ranking.getUserId(), 1, 1, null);
	}
	
}

/*
 * Opens the conversation named by the row's cid through the adapter's conversation executor, the
 * same call CidClickListener makes.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Ranking;

class CommentClickListener implements View.OnClickListener {

	Ranking ranking;

	CommentClickListener(RankingAdapter adapter, Ranking ranking) {
		this.adapter = adapter;
		this.ranking = ranking;
	}

	final RankingAdapter adapter;
	
	@Override
	public void onClick(View v) {
		adapter.userHelper.openConversation(ranking.getCid());
	}

}

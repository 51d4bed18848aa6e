/*
 * Requests a chat with the row's user by passing both the ranking's user id and its cid to the
 * adapter's conversation executor, with fixed arguments 3, 3 and 1 and no callback.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Ranking;

//========================== 私聊 ===================================
class RankingChatClickListener implements View.OnClickListener {

	Ranking ranking;

	RankingChatClickListener(RankingAdapter adapter, Ranking ranking) {
		this.adapter = adapter;
		this.ranking = ranking;
	}

	final RankingAdapter adapter;
	
	@Override
	public void onClick(View v) {
		adapter.userHelper.requestChatUser(ranking.getUserId(), ranking.getCid(), 3, 3, 1, null);
	}

}

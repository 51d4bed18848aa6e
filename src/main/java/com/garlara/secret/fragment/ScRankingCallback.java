/*
 * Stores a non-empty ok ranking reply through setScRanking on RankingFragment's AllRanking,
 * rebuilds the view with refreshList and posts a task that selects the first row. allRanking must
 * already be set, since it is used without a null check.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Ranking;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ScRankingCallback implements BaseExcutor.ResultCallback<String> {

	ScRankingCallback(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		ApiResponse api = new ApiResponse(result);
		if (api.isCodeOk()) {
			List<Ranking> data = api.parseInfoList(Ranking.class);
			if (fragment.isNotEmptyList(data)) {
				fragment.allRanking.setScRanking(data);
				fragment.refreshList();
				fragment.listView.post(new ScRankingScrollTask(this));
			}
		}
	}

	final RankingFragment fragment;
}

/*
 * Refresh counterpart of ScRankingCallback: a non-empty ok reply replaces the setScRanking data
 * and is shown through refreshList, and the list smooth-scrolls straight to row 0 without a posted
 * task. Empty or failed replies change nothing, and allRanking must already exist.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Ranking;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ScRankingRefreshCallback implements BaseExcutor.ResultCallback<String> {

	ScRankingRefreshCallback(RankingFragment fragment) {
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
				fragment.listView.smoothScrollToPosition(0);
			}
		}
	}

	private final RankingFragment fragment;
}

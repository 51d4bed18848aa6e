/*
 * Loads a new page of the current ranking type into RankingFragment. A non-empty ok reply advances
 * startPage, records the new page number in the matching tab's tag, replaces the visible rows and
 * copies them into the cached ranking list. An empty page shows a toast instead, and an error
 * reply changes nothing but the refresh indicator.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Ranking;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class RankingPageCallback implements BaseExcutor.ResultCallback<String> {

	RankingPageCallback(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		fragment.refreshView.onRefreshComplete();
		ApiResponse api = new ApiResponse(result);
		if (api.isCodeOk()) {
			List<Ranking> data = api.parseInfoList(Ranking.class);
			if (fragment.isNotEmptyList(data)) {
				fragment.startPage++;
				switch (fragment.rankType) {
				case 1:
					// Types outside 1 to 4 have no tab here, so their page number is kept only in
					// startPage.
					fragment.coupleTab.setTag(Integer.valueOf(fragment.startPage));
					break;
				case 2:
					fragment.hostTab.setTag(Integer.valueOf(fragment.startPage));
					break;
				case 3:
					fragment.conversationTab.setTag(Integer.valueOf(fragment.startPage));
					break;
				case 4:
					fragment.userTab.setTag(Integer.valueOf(fragment.startPage));
					break;
				default:
					break;
				}
				fragment.rankings.clear();
				fragment.rankings.addAll(data);
				fragment.rankingAdapter.notifyDataSetChanged();
				List<Ranking> ranks = fragment.getCurrentRanking();
				if (fragment.isNotEmptyList(ranks)) {
					ranks.clear();
					ranks.addAll(fragment.rankings);
				}
			} else {
				fragment.showToastWithContext(fragment.activity, "无更多数据");
			}
		}
	}

	private final RankingFragment fragment;
}

/*
 * On a successful reply, logs the page size with the raw reply, appends the user-ranking items and
 * recomputes the next page. The adapter is notified even when nothing was added.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ScUserRanking;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ScUserRankingLoadMoreCallBack implements BaseExcutor.ResultCallback<String> {
	final ScUserRankingFragment fragment;

	ScUserRankingLoadMoreCallBack(ScUserRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String string) {
		ApiResponse api = new ApiResponse(string);
		if (api.isCodeOk()) {
			List<ScUserRanking> list = api.parseInfoList(ScUserRanking.class);
			// The size is read before isNotEmptyList runs, so the parsed list must not be null
			// here.
			fragment.logInfo("getUcUserRanking loadMore size = " + list.size() + " ," + string);
			if (fragment.isNotEmptyList(list)) {
				fragment.mergeRankings(list);
				// For example, 40 rankings give page 40 / 20 + 1 = 3.
				fragment.page = fragment.rankings.size() / 20 + 1;
				fragment.emptyLayout.hide();
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}
}

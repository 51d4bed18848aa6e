/*
 * On a successful reply, logs it and, when it has entries, clears and refills the user rankings
 * and resets the page from the new total. An empty reply leaves the current rankings and shows the
 * empty layout only when none are held.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ScUserRanking;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ScUserRankingRefreshCallBack implements BaseExcutor.ResultCallback<String> {
	final ScUserRankingFragment fragment;

	ScUserRankingRefreshCallBack(ScUserRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String string) {
		ApiResponse api = new ApiResponse(string);
		if (api.isCodeOk()) {
			List<ScUserRanking> list = api.parseInfoList(ScUserRanking.class);
			fragment.logInfo("getUcUserRanking refresh size = " + list.size() + " ," + string);
			if (fragment.isNotEmptyList(list)) {
				// Clearing happens only inside the non-empty branch, so a failed or empty refresh
				// never blanks the list.
				fragment.rankings.clear();
				fragment.mergeRankings(list);
				fragment.page = fragment.rankings.size() / 20 + 1;
				fragment.emptyLayout.hide();
				// needsRefresh gates the shake indicator, and this screen passes 1 where the
				// picture-ranking refresh passes 2.
				if (fragment.needsRefresh) {
					fragment.chatActivity.showrRedShake(1);
				}
				fragment.adapter.notifyDataSetChanged();
			} else if (fragment.rankings.isEmpty()) {
				fragment.emptyLayout.show();
			}
		}
	}
}

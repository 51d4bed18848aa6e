/*
 * Files a ranking reply into the AllRanking slot of the rank type that was current when the
 * request was made, and updates the visible list only if the fragment still shows that type. Types
 * 1 to 5 each map to one setter; other values store nothing. An error or empty reply clears the
 * visible rows for that type and leaves the cache untouched.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AllRanking;
import com.garlara.secret.entity.Ranking;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class RankingCategoryCallback implements BaseExcutor.ResultCallback<String> {

	RankingCategoryCallback(RankingFragment fragment) {
		this.fragment = fragment;
		// rankType is captured at construction, so a reply arriving after a tab switch is still
		// filed under the type it was requested for.
		this.rankType = fragment.rankType;
	}

	@Override
	public void onResult(String result) {
		ApiResponse api = new ApiResponse(result);
		if (api.isCodeOk()) {
			if (fragment.allRanking == null) {
				fragment.allRanking = new AllRanking();
			}
			List<Ranking> data = api.parseInfoList(Ranking.class);
			if (fragment.isNotEmptyList(data)) {
				switch (rankType) {
				case 1:
					fragment.allRanking.setScRanking(data);
					break;
				case 2:
					fragment.allRanking.setScSponsorRanking(data);
					break;
				case 3:
					fragment.allRanking.setUserRanking(data);
					break;
				case 4:
					fragment.allRanking.setPairRanking(data);
					break;
				case 5:
					fragment.allRanking.setFaceScoreRanking(data);
					break;
				default:
					break;
				}
				if (fragment.rankType != rankType) {
					return;
				}
				fragment.rankings.clear();
				fragment.rankings.addAll(data);
				fragment.rankingAdapter.notifyDataSetChanged();
				fragment.listView.post(new RankingCategoryScrollTask(this));
			} else if (fragment.rankType == rankType) {
				fragment.rankings.clear();
				fragment.rankingAdapter.notifyDataSetChanged();
			}
		} else if (fragment.rankType == rankType) {
			fragment.rankings.clear();
			fragment.rankingAdapter.notifyDataSetChanged();
		}
	}

	final RankingFragment fragment;

	final int rankType;
}

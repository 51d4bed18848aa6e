/*
 * Applies one page of user rankings to a SchoolStarsActivity, using replies only while their page
 * equals pageIndex. Unlike the other list handlers here, an empty reply changes nothing, even for
 * page 1, so the old rankings stay on screen. The list is cleared only when page 1 brings items.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ScUserRanking;
import com.garlara.secret.util.HttpHandler;

import java.util.List;

class StarsRankingHttpHandler extends HttpHandler {
    final SchoolStarsActivity activity;
    final int page;

    StarsRankingHttpHandler(SchoolStarsActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String responseBody) {
        super.onSuccessResult(response, responseBody);
        if (page == activity.pageIndex) {
            List<ScUserRanking> rankings = response
                    .parseInfoList(ScUserRanking.class);
            // Example: a page 1 with 20 rows clears the list, adds the 20 rows and moves pageIndex
            // to 2, while an empty page 2 leaves pageIndex at 2.
            if (!rankings.isEmpty()) {
                if (page == 1) {
                    activity.rankings.clear();
                }
                activity.rankings.addAll(rankings);
                activity.adapter.notifyDataSetChanged();
                activity.pageIndex++;
            }
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.loadRankings();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.refreshView.onRefreshComplete();
    }
}

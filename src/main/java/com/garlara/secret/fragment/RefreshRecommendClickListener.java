/*
 * Shows the next page of recommendations. atCount is incremented and passed to getRecommendPage as
 * the page index, with three items per page.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.adapter.RecommendSpeakAdapter;
import com.garlara.view.entity.RecommendSpeak;

import java.util.List;

class RefreshRecommendClickListener implements View.OnClickListener {
    final ChatFragment fragment;
    final RecommendSpeakAdapter adapter;

    RefreshRecommendClickListener(ChatFragment fragment, RecommendSpeakAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        fragment.atCount += 1;
        List<RecommendSpeak> pageRecommends = fragment.getRecommendPage(fragment.recommendList, fragment.atCount, 3);
        // An empty page leaves the current items in place, but atCount stays incremented.
        if (fragment.isNotEmptyList(pageRecommends)) {
            fragment.pageRecommends.clear();
            fragment.pageRecommends.addAll(pageRecommends);
            adapter.notifyDataSetChanged();
        }
    }
}

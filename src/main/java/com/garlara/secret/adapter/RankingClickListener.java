/*
 * Opens the adapter's relation menu for one ranking row, passing the entry, its user id and the
 * tapped view.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Ranking;

class RankingClickListener implements View.OnClickListener {
    final Ranking ranking;
    final RankingAdapter adapter;

    RankingClickListener(RankingAdapter adapter, Ranking ranking) {
        this.adapter = adapter;
        this.ranking = ranking;
    }

    @Override
    public void onClick(View view) {
        this.adapter.showRelationMenu(this.ranking, this.ranking.getUserId(), view);
    }
}

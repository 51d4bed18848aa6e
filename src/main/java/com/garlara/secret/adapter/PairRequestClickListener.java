/*
 * Opens the pair request dialog for one ranking entry. It first closes the adapter's relation
 * popup if one exists.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Ranking;

class PairRequestClickListener implements View.OnClickListener {
    final RankingAdapter adapter;
    final Ranking ranking;
    final String content;

    PairRequestClickListener(RankingAdapter adapter, Ranking ranking, String content) {
        this.adapter = adapter;
        this.ranking = ranking;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.relationPopup != null) {
            this.adapter.relationPopup.dismiss();
        }
        // Only the nickname and the stored content come from this entry. Every other argument is
        // fixed, including -102L and the empty string.
        this.adapter.friendHelper.showPairRequestDialog(this.ranking.getNickName(), "", -102L, 0L, this.content, 0, 0, new ChatRequestCallBack(this));
    }
}

/*
 * Sends a review with action 0 for the row's secret. holder.viewType carries the row position,
 * which ReviewHandler uses to remove that row once the request succeeds.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.entity.Secret;

class IgnoreClickListener implements View.OnClickListener {
    final ToutiaoAdapter adapter;
    final ToutiaoAdapter.ToutiaoViewHolder holder;
    final Secret secret;

    IgnoreClickListener(ToutiaoAdapter adapter, ToutiaoAdapter.ToutiaoViewHolder holder, Secret secret) {
        this.adapter = adapter;
        this.holder = holder;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        adapter.submitReview(holder.viewType, secret, 0);
    }
}

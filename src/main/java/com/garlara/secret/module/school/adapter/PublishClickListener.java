/*
 * Sends a review with action 1 for the row's secret, the counterpart of the ignore button. The row
 * position held in holder.viewType is passed on so that a successful response removes that row.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.entity.Secret;

class PublishClickListener implements View.OnClickListener {
    final ToutiaoAdapter adapter;
    final ToutiaoAdapter.ToutiaoViewHolder holder;
    final Secret secret;

    PublishClickListener(ToutiaoAdapter adapter, ToutiaoAdapter.ToutiaoViewHolder holder, Secret secret) {
        this.adapter = adapter;
        this.holder = holder;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        adapter.submitReview(holder.viewType, secret, 1);
    }
}

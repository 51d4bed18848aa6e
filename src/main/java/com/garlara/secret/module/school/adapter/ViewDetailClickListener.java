/*
 * Opens the detail screen for the row's secret when the comment counter in the action bar is
 * tapped; openDetail returns early for a secret without a diary.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.entity.Secret;

class ViewDetailClickListener implements View.OnClickListener {
    final ToutiaoAdapter adapter;
    final Secret secret;

    ViewDetailClickListener(ToutiaoAdapter adapter, Secret secret) {
        this.adapter = adapter;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(secret);
    }
}

/*
 * Opens the detail screen for the bound secret when the show-all-comments link is tapped;
 * openDetail returns early for a secret without a diary.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.entity.Secret;

class DetailClickListener implements View.OnClickListener {
    final ToutiaoAdapter adapter;
    final Secret secret;

    DetailClickListener(ToutiaoAdapter adapter, Secret secret) {
        this.adapter = adapter;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(secret);
    }
}

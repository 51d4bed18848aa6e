/*
 * Forwards a tap on the load-more button to nextMore on the hosting NewUserRecomendActivity, so
 * the adapter's context must be that activity.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.NewUserRecomendActivity;

class NewUserLoadMoreListener implements View.OnClickListener {
    final NewUserLeadAdapter adapter;

    NewUserLoadMoreListener(NewUserLeadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ((NewUserRecomendActivity) adapter.context).nextMore();
    }
}

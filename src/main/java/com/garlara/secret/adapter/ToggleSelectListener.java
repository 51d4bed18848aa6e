package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.CloseCollect;

/**
 * Routes a select icon tap to MyCollectAdapter.toggleSelect for the item that was bound.
 */
class ToggleSelectListener implements View.OnClickListener {
    final MyCollectAdapter adapter;
    final CloseCollect collect;

    ToggleSelectListener(MyCollectAdapter adapter, CloseCollect collect) {
        this.adapter = adapter;
        this.collect = collect;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelect(collect);
    }
}

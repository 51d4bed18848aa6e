package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.CloseCollect;

/**
 * Routes a select icon tap to CollectAdapter2.toggleSelect for the item that was bound.
 */
class ToggleSelectListener implements View.OnClickListener {
    final CollectAdapter2 adapter;
    final CloseCollect collect;

    ToggleSelectListener(CollectAdapter2 adapter, CloseCollect collect) {
        this.adapter = adapter;
        this.collect = collect;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelect(collect);
    }
}

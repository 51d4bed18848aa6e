/*
 * Accept-button handler for an unaccepted vindicate: loads its detail by vinId, and the callback,
 * given this listener, reaches the same adapter and item to finish acceptance.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyVindicate;

class VindicateAcceptListener implements View.OnClickListener {
    final VindicateAdapter adapter;
    final MyVindicate vindicate;

    VindicateAcceptListener(VindicateAdapter adapter, MyVindicate vindicate) {
        this.adapter = adapter;
        this.vindicate = vindicate;
    }

    @Override
    public void onClick(View v) {
        adapter.vindicateExecutor.loadVinDetail(vindicate.getVinId(), new VindicateAcceptCallback(this));
    }
}

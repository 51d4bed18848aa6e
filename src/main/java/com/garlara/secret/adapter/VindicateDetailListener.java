/*
 * Right-button handler for tab 1 rows that opens the read-only showVindicate dialog for the bound
 * item, with no server call.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyVindicate;

class VindicateDetailListener implements View.OnClickListener {

    final VindicateAdapter adapter;
    final MyVindicate vindicate;

    VindicateDetailListener(VindicateAdapter adapter, MyVindicate vindicate) {
        this.adapter = adapter;
        this.vindicate = vindicate;
    }

    @Override
    public void onClick(View v) {
        adapter.showVindicate(vindicate);
    }
}

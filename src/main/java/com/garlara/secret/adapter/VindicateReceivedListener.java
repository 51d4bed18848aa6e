/*
 * Right-button handler for accepted vindicates in tab 0 that reopens the received dialog with its
 * reply option, without contacting the server.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyVindicate;

class VindicateReceivedListener implements View.OnClickListener {

    final VindicateAdapter adapter;
    final MyVindicate vindicate;

    VindicateReceivedListener(VindicateAdapter adapter, MyVindicate vindicate) {
        this.adapter = adapter;
        this.vindicate = vindicate;
    }

    @Override
    public void onClick(View v) {
        adapter.showReceivedVindicate(vindicate);
    }
}

/*
 * On click, asks the adapter's userExecutor to start a chat with the ask's other side, passing its
 * id as text, the fixed codes 1 and 8, and no callback.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.RelationAsk;

class SendHelloClickListener implements View.OnClickListener {

    final RelationAskAdapter adapter;
    final RelationAsk ask;

    SendHelloClickListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(View view) {
        adapter.userExecutor.requestChat("" + ask.getOtherSideId(), 1,
            8, null);
      }
}

/*
 * Dialog confirm handler that dismisses the current dialog first and then asks the adapter to show
 * its say dialog for the same ask.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.RelationAsk;

class DeleteAskConfirmListener implements DialogInterface.OnClickListener {

    final RelationAskAdapter adapter;
    final RelationAsk ask;

    DeleteAskConfirmListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        adapter.showSayDialog(ask);
      }
    }

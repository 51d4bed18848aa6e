/*
 * Dialog confirm handler that sends acceptRelation with the ask's cid, other side id and scName.
 * It passes the dialog on to RelationAcceptCallBack, which dismisses it after success.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.RelationAsk;

class RelationAcceptClickListener implements DialogInterface.OnClickListener {

    final RelationAskAdapter adapter;
    final RelationAsk ask;

    RelationAcceptClickListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        adapter.relationExecutor.acceptRelation(ask.getCid(), ask.getOtherSideId(), ask.getScName(),
            new RelationAcceptCallBack(RelationAcceptClickListener.this, dialogInterface));
      }
    }

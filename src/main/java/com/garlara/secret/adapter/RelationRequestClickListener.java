/*
 * Dialog handler that declines by calling endRelation with the ask's other side id, cid, child id,
 * scName, type and mask flag; DeclineCallBack then marks the ask.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.RelationAsk;

class RelationRequestClickListener implements DialogInterface.OnClickListener {

    final RelationAskAdapter adapter;
    final RelationAsk ask;

    RelationRequestClickListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Same call as EndRelationConfirmListener but with a different callback, so the ask's
        // state becomes 3 instead of its status becoming 1.
        adapter.relationExecutor.endRelation(ask.getOtherSideId(), ask.getCid(),
             ask.getChildId(), ask.getScName(),
             ask.getType(), ask.getHasMask(),
             new DeclineCallBack(RelationRequestClickListener.this));
       }
    }

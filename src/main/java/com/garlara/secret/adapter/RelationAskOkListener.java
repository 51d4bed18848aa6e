/*
 * Dialog button handler that sends a relation request built from the ask's fields. The dialog is
 * handed to the callback, which dismisses it once the request succeeds.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.RelationAsk;

class RelationAskOkListener implements DialogInterface.OnClickListener {
    final RelationAsk ask;
    final RelationAskAdapter owner;

    RelationAskOkListener(RelationAskAdapter owner, RelationAsk ask) {
        this.owner = owner;
        this.ask = ask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.relationExecutor.requestRelation(ask.getCid(), ask.getChildId(), ask.getScName(), ask.getOtherSideId(), ask.getHasMask(), ask.getType(),
                new RelationAskCallBack(this, dialogInterface));
    }
}

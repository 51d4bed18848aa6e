/*
 * Turns a dialog button press into a relation update for one RelationAsk. Seven of its fields go
 * to the adapter's RelationExecutor.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.RelationAsk;

class ContinueConfirmListener implements DialogInterface.OnClickListener {
    final RelationAskAdapter adapter;
    final RelationAsk ask;

    ContinueConfirmListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is passed along so ContinueCallBack can dismiss it once the update succeeds.
        adapter.relationExecutor.updateRelation(ask.getOtherSideId(), ask.getCid(), ask.getScName(), ask.getChildId(), ask.getType(), ask.getHasMask(), new ContinueCallBack(this, dialog));
    }
}

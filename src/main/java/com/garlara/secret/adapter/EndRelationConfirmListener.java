/*
 * On confirm, dismisses the dialog and calls endRelation with the ask's other side id, cid, child
 * id, scName, type and mask flag. EndRelationCallBack then applies a successful result to the ask.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class EndRelationConfirmListener implements DialogInterface.OnClickListener {

    final EndRelationClickListener listener;

    EndRelationConfirmListener(EndRelationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        listener.adapter.relationExecutor.endRelation(listener.ask.getOtherSideId(), listener.ask.getCid(),
             listener.ask.getChildId(), listener.ask.getScName(),
             listener.ask.getType(), listener.ask.getHasMask(),
             new EndRelationCallBack(EndRelationConfirmListener.this));
          }
         }

/*
 * Dialog button handler that closes the dialog and sends a pair confirmation built from the
 * holder's ask. It passes itself to the callback so the reply can update that same ask.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class PairConfirmListener implements DialogInterface.OnClickListener {
    final ConfirmDialogClickListener holder;

    PairConfirmListener(ConfirmDialogClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        holder.adapter.relationExecutor.confirmPair(holder.ask.getPairId(), holder.ask.getOtherSideId(), holder.ask.getCid(),
                holder.ask.getChildId(), holder.ask.getScName(), holder.ask.getType(), holder.ask.getHasMask(), new PairConfirmCallBack(this));
    }
}

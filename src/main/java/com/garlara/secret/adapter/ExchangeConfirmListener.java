/*
 * Confirm-button handler for the dialog built in MorningCallDetailAdapter.showExchangeDialog: it
 * dismisses the dialog, then asks the adapter's RelationExecutor to pay for the chosen detail with
 * the adapter's cid and childId.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.MorningCallDetail;

class ExchangeConfirmListener implements DialogInterface.OnClickListener {
    final MorningCallDetailAdapter owner;
    final MorningCallDetail detail;

    ExchangeConfirmListener(MorningCallDetailAdapter owner, MorningCallDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.owner.executor.payMorningCall(this.detail, this.owner.cid, this.owner.childId);
    }
}

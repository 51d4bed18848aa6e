/*
 * Confirm-button handler for a gift exchange dialog: it closes the dialog first, then passes the
 * captured gift to the adapter's exchangeGift so the exchange starts.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.MyGift;

class GiftConfirmListener implements DialogInterface.OnClickListener {

    final GiftAdapter adapter;
    final MyGift gift;

    GiftConfirmListener(GiftAdapter adapter, MyGift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.exchangeGift(gift);
    }
}

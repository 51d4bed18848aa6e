/*
 * Row click handler that asks the adapter to show its exchange confirmation for the gift captured
 * when the row was bound.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyGift;

class GiftExchangeClickListener implements View.OnClickListener {

    final GiftAdapter adapter;
    final MyGift gift;

    GiftExchangeClickListener(GiftAdapter adapter, MyGift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        adapter.showExchangeConfirm(gift);
    }
}

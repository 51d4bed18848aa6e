/*
 * Chat button handler for a gift row. A gift with a positive cid goes to requestChatUser with that
 * cid, the gift's source and location and a literal 1; otherwise requestChat is called without a
 * cid. Both calls go through the adapter's exchangeHelper.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyGift;

class GiftChatClickListener implements View.OnClickListener {
    final GiftAdapter owner;
    final MyGift gift;

    GiftChatClickListener(GiftAdapter owner, MyGift gift) {
        this.owner = owner;
        this.gift = gift;
    }

    @Override
    public void onClick(View view) {
        if (this.gift.getCid() > 0L) {
            this.owner.exchangeHelper.requestChatUser(this.gift.getUserId(), this.gift.getCid(), this.gift.getApplySource(), this.gift.getCreateLocation(), 1, null);
        } else {
            this.owner.exchangeHelper.requestChat(this.gift.getUserId(), this.gift.getApplySource(), this.gift.getCreateLocation(), null);
        }

    }
}

/*
 * Click handler bound to one CardModel: it first dismisses the panel's single model switcher, then
 * selects that card through selectShaiModel.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.view.coverflow.CardModel;

class CardClickListener implements View.OnClickListener {

    final ChatSidePanel owner;
    final CardModel card;

    CardClickListener(ChatSidePanel owner, CardModel model) {
        this.owner = owner;
        this.card = model;
   
    }

    @Override
    public void onClick(View v) {
        owner.dismissSingleModelSwitcher();
        owner.selectShaiModel(card);
   
    }

}

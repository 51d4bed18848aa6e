/*
 * Click handler that only closes the owning side panel's xiuqiu popup and keeps no state of its
 * own.
 */
package com.garlara.chat;

import android.view.View;

class ClickListener implements View.OnClickListener {

    final ChatSidePanel owner;

    ClickListener(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissXiuqiuPopup();
    }
    
}

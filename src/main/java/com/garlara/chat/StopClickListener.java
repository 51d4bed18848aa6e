/*
 * Click handler that only dismisses the owning panel's single model switcher.
 */
package com.garlara.chat;

import android.view.View;

class StopClickListener implements View.OnClickListener {

    final ChatSidePanel owner;

    StopClickListener(ChatSidePanel owner) {
        this.owner = owner;
   
    }

    @Override
    public void onClick(View v) {
        owner.dismissSingleModelSwitcher();
   
    }

}

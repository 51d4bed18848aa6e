/*
 * Click handler that dismisses the owning panel's guide and does nothing else.
 */
package com.garlara.chat;

import android.view.View;

class WheelRestartClickListener implements View.OnClickListener {

    final ChatSidePanel owner;

    WheelRestartClickListener(ChatSidePanel owner) {
        this.owner = owner;
   
    }

    @Override
    public void onClick(View v) {
        owner.dismissShaiGuide();
   
    }

}

/*
 * Click handler that fires the panel's current accept listener with a null view, if one is set.
 */
package com.garlara.chat;

import android.view.View;

class ExtraClickListener implements View.OnClickListener {
    final ChatSidePanel owner;

    ExtraClickListener(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.acceptListener != null) {
            owner.acceptListener.onClick(null);
        }
    }
}

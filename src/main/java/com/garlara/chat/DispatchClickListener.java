/*
 * Forwards a click to the panel's cancel listener when mode is 1, or to its accept listener when
 * mode is 0. Listeners are read at click time, and any other mode or an unset listener does
 * nothing.
 */
package com.garlara.chat;

import android.view.View;

class DispatchClickListener implements View.OnClickListener {
    final ChatSidePanel owner;
    final int mode;

    DispatchClickListener(ChatSidePanel owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 1 && owner.cancelListener != null) {
            owner.cancelListener.onClick(v);
        } else if (mode == 0 && owner.acceptListener != null) {
            owner.acceptListener.onClick(v);
        }
    }
}

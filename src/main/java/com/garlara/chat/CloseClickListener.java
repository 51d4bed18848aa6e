/*
 * Click handler that closes the side panel's shai result popup through the panel and does nothing
 * else.
 */
package com.garlara.chat;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ChatSidePanel owner;

    CloseClickListener(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissShaiResult();
    }

}

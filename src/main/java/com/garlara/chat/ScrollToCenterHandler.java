/*
 * Handler whose messages carry, in what, a cover flow position to scroll to the center.
 */
package com.garlara.chat;

import android.os.Handler;
import android.os.Message;

class ScrollToCenterHandler extends Handler {
    
    final ChatSidePanel owner;

    ScrollToCenterHandler(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        final int position = msg.what;
        if (owner.coverFlow != null && owner.availableModels != null) {
            // The position must run from 1 to the model count; with 4 models, 4 scrolls but 0 or 5
            // is dropped, and nothing happens while the cover flow or model list is null.
            if (position > 0 && position <= owner.availableModels.size()) {
                owner.coverFlow.scrollToCenter(position);
            }
        }
    }

}

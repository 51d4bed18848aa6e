/*
 * Click handler that sends a chat request for the current secret's owner with the values 3 and 3
 * and the conversation's current mask flag, then closes the user popup.
 */
package com.garlara.secret;

import android.view.View;

class BlockOwnerClickListener implements View.OnClickListener {
    final PhotoWallShowActivity activity;

    BlockOwnerClickListener(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.chatExecutor.applyChat(this.activity.currentSecret.getDetail().getOwnerId(), this.activity.cid, 3, 3, this.activity.conversation.getCurrentHasMask(), null);
        this.activity.userPopup.dismiss();
    }
}

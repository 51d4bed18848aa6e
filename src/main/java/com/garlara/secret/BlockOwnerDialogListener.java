/*
 * Click handler that sends the same chat request for the current secret's owner, with the values 3
 * and 3 and the current mask flag, then closes the profile popup.
 */
package com.garlara.secret;

import android.view.View;

class BlockOwnerDialogListener implements View.OnClickListener {
    final PhotoWallShowActivity activity;

    BlockOwnerDialogListener(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.chatExecutor.applyChat(this.activity.currentSecret.getDetail().getOwnerId(), this.activity.cid, 3, 3, this.activity.conversation.getCurrentHasMask(), null);
        this.activity.profilePopup.dismiss();
    }
}

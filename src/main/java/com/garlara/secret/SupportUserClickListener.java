/*
 * Supporter popup button that sends a friend request to the chosen supporter's user id within the
 * current conversation, then closes the user popup. Replies go to SupportRequestCallBack.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.entity.PhotoSupportUser;

class SupportUserClickListener implements View.OnClickListener {
    final PhotoWallShowActivity activity;
    final PhotoSupportUser user;

    SupportUserClickListener(PhotoWallShowActivity activity, PhotoSupportUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        this.activity.friendExecutor.addFriend(user.getUserID(), this.activity.conversation.getCid(), new SupportRequestCallBack(this));
        this.activity.userPopup.dismiss();
    }
}

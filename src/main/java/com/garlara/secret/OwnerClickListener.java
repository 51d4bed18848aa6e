/*
 * Profile popup button that sends a friend request to the owner of the given photo detail within
 * the current conversation, then closes the popup. The reply goes to OwnerRequestCallBack.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.entity.PhotoWallDetail;

class OwnerClickListener implements View.OnClickListener {
    final PhotoWallShowActivity activity;
    final PhotoWallDetail detail;

    OwnerClickListener(PhotoWallShowActivity activity, PhotoWallDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        this.activity.friendExecutor.addFriend(detail.getOwnerId(), this.activity.conversation.getCid(), new OwnerRequestCallBack(this));
        this.activity.profilePopup.dismiss();
    }
}

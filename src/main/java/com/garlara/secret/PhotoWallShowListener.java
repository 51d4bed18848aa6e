/*
 * Toggles the photo wall overlays on a tap, using the owner layout's visibility as the toggle
 * state. Showing brings back the owner, bottom, back and operation views together. The relation
 * bar is decided separately. Either way, an active comment mode is exited afterwards.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.UserSession;

class PhotoWallShowListener implements View.OnClickListener {
    final PhotoWallShowActivity.SecretPagerAdapter owner;

    PhotoWallShowListener(PhotoWallShowActivity.SecretPagerAdapter ctx) {
        this.owner = ctx;
    }

    @Override
    public void onClick(View v) {
        // Toggles every overlay.
        if (owner.activity.ownerLayout.getVisibility() == View.VISIBLE) {
            owner.activity.ownerLayout.setVisibility(View.GONE);
            owner.activity.bottomLayout.setVisibility(View.GONE);
            owner.activity.backButton.setVisibility(View.GONE);
            owner.activity.operationView.setVisibility(View.GONE);
            owner.activity.relationLayout.setVisibility(View.GONE);
        } else {
            owner.activity.ownerLayout.setVisibility(View.VISIBLE);
            owner.activity.bottomLayout.setVisibility(View.VISIBLE);
            owner.activity.backButton.setVisibility(View.VISIBLE);
            owner.activity.operationView.setVisibility(View.VISIBLE);
            // The relation bar comes back only for content owned by another user.
            if (owner.activity.currentSecret == null || !UserSession.isCurrentUser(owner.activity.currentSecret.getOwnerId())) {
                owner.activity.relationLayout.setVisibility(View.VISIBLE);
            }
        }
        // Comment mode is left on every tap, whether the overlays were just shown or hidden.
        if (owner.activity.commentMode) {
            owner.activity.exitCommentMode();
        }
    }
}

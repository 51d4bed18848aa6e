/*
 * Toggles the photo wall overlays in the same way as the page tap. The difference is that the
 * relation bar check uses the secret given at construction instead of the activity's current
 * secret.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Secret;

class PhotoWallToggleListener implements View.OnClickListener {
    final PhotoWallShowActivity.SecretPagerAdapter owner;
    final Secret secret;

    PhotoWallToggleListener(PhotoWallShowActivity.SecretPagerAdapter adpt, Secret secret) {
        this.owner = adpt;
        this.secret = secret;
    }

    @Override
    public void onClick(View v) {
        // The owner layout's visibility decides the direction. Hiding always removes all five
        // views together.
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
            // Because the check uses the bound secret, the result follows the page this listener
            // was made for. The bar stays hidden on the signed-in user's own content, and there is
            // no null check on the secret.
            if (!UserSession.isCurrentUser(secret.getOwnerId())) {
                owner.activity.relationLayout.setVisibility(View.VISIBLE);
            }
        }
        // Any open comment mode is closed after either branch.
        if (owner.activity.commentMode) {
            owner.activity.exitCommentMode();
        }
    }
}

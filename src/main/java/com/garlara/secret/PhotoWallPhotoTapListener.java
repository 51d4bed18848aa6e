/*
 * Tapping the photo toggles the overlay controls. The owner layout's visibility decides the
 * direction, and the bottom bar, back button, operation view and relation layout follow it
 * together. When the controls are shown, the relation layout is hidden again if the current user
 * owns the secret. Any tap also leaves comment mode if it is active.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.UserSession;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoWallPhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final PhotoWallShowActivity activity;

    PhotoWallPhotoTapListener(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Only ownerLayout's state is read and the other four views copy it, so changing one of
        // them elsewhere lets them drift out of step with the toggle.
        if (this.activity.ownerLayout.getVisibility() == View.VISIBLE) {
            this.activity.ownerLayout.setVisibility(View.GONE);
            this.activity.bottomLayout.setVisibility(View.GONE);
            this.activity.backButton.setVisibility(View.GONE);
            this.activity.operationView.setVisibility(View.GONE);
            this.activity.relationLayout.setVisibility(View.GONE);
        } else {
            this.activity.ownerLayout.setVisibility(View.VISIBLE);
            this.activity.bottomLayout.setVisibility(View.VISIBLE);
            this.activity.backButton.setVisibility(View.VISIBLE);
            this.activity.operationView.setVisibility(View.VISIBLE);
            this.activity.relationLayout.setVisibility(View.VISIBLE);

            // The relation bar stays hidden on the user's own content.
            if (this.activity.currentSecret != null && this.activity.currentSecret.getDetail()!=null && UserSession.getCurrentUserId().equals(this.activity.currentSecret.getDetail().getOwnerId()) ) {
                this.activity.relationLayout.setVisibility(View.GONE);
            }
        }
        if (this.activity.commentMode) {
            this.activity.exitCommentMode();
        }
    }
}

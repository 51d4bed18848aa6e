/*
 * Click handler for one supporter in the support list. When the user's anonymous flag is 0, it
 * opens the item popup next to the clicked view. For any other value, it opens that user's profile
 * page by id.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.entity.PhotoSupportUser;

class SecretItemClickListener implements View.OnClickListener {
    final PhotoWallShowActivity.SupportUserAdapter adapter;
    final PhotoSupportUser user;

    SecretItemClickListener(PhotoWallShowActivity.SupportUserAdapter adapter, PhotoSupportUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (user.getIsAnonymous() == 0) {
            this.adapter.activity.showItemClickWindow(view, user);
        } else {
            com.garlara.secret.api.Navigator.openUserProfileSeek(this.adapter.activity.activity, user.getUserID());
        }
    }
}

/*
 * Click handler for the album guide: it clears the guide overlay from its owner, then opens the
 * current user's profile through Navigator using the owner's activity.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

class AlbumGuideDismissListener implements View.OnClickListener {

    final AlbumGuideView owner;

    AlbumGuideDismissListener(AlbumGuideView owner) {
        this.owner = owner;
   
    }

    @Override
    public void onClick(View v) {
        owner.clearGuide();
        Navigator.openUserProfile(owner.activity, UserSession.getCurrentUserId());
   
    }

}

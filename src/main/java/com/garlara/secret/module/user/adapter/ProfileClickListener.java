/*
 * Opens the signed-in user's own profile, not the diary author's, when the avatar beside the
 * new-comment box is tapped; only the adapter's context is used.
 */
package com.garlara.secret.module.user.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

class ProfileClickListener implements View.OnClickListener {

    final DiaryAdapter adapter;
    
    ProfileClickListener(DiaryAdapter adapter){
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view) {
        Navigator.openUserProfile(adapter.context, UserSession.getCurrentUserId());
    }
}

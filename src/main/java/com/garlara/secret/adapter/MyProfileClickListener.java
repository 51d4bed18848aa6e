/*
 * Opens the profile of the current session user, whichever row was tapped.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

class MyProfileClickListener implements View.OnClickListener {
    final CircleAdapter adapter;

    MyProfileClickListener(CircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUserProfile(adapter.context, UserSession.getCurrentUserId());
    }
}

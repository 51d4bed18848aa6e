/*
 * Opens the signed-in user's own profile, with the id read from UserSession at click time, when
 * the user's avatar beside the comment prompt is tapped.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

class MyProfileClickListener implements View.OnClickListener {
    final ToutiaoAdapter adapter;

    MyProfileClickListener(ToutiaoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUserProfile(adapter.context, UserSession.getCurrentUserId());
    }
}
